/*
 * Packages a bitmap result for a BitmapCallback as a Runnable, so that the call can be posted to
 * another thread's handler.
 */
package app.image;

import android.graphics.Bitmap;

public final class BitmapDeliveryRunnable
	implements Runnable
{
	public final BitmapCallback callback;
	public final Bitmap bitmap;
	public final String errorMessage;
	public final boolean success;

	public BitmapDeliveryRunnable(Bitmap bitmap, BitmapCallback callback, String errorMessage, boolean success)
	{
		this.success = success;
		this.callback = callback;
		this.bitmap = bitmap;
		this.errorMessage = errorMessage;
	}

	@Override
	public final void run()
	{
		BitmapCallback callback = this.callback;
		// success alone chooses the branch: bitmap is passed as it is, even if null, and
		// errorMessage is ignored on success.
		if (success)
			callback.onSuccess(bitmap);
		else
			callback.onFailure(errorMessage);
	}
}
