/*
 * Receives the outcome of a bitmap request: the bitmap on success, or a message string on failure.
 */
package app.image;

import android.graphics.Bitmap;

public interface BitmapCallback
{
	public void onSuccess(Bitmap bitmap);

	public void onFailure(String result);
}
