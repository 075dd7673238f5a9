/*
 * Routes bitmap results to their callbacks on the main thread, either by calling the callback
 * directly or by posting a BitmapDeliveryRunnable.
 */
package app.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public final class BitmapDispatcher
{
	/**
	 * Bound to the main looper when the class initializes, so every posted delivery runs on the
	 * main thread.
	 */
	public static final Handler mainHandler = new Handler(Looper.getMainLooper());

	// Delivers the result directly on the main thread, otherwise posts it there.
	public static void deliver(Bitmap bitmap, BitmapCallback callback, String errorMessage, boolean success)
	{
		// A null callback drops the result without any call.
		if (callback == null)
			return;

		if (Looper.getMainLooper().getThread() == Thread.currentThread())
		{
			if (success)
				callback.onSuccess(bitmap);
			else
				callback.onFailure(errorMessage);
			return;
		}

		mainHandler.post(new BitmapDeliveryRunnable(bitmap, callback, errorMessage, success));
	}
}
