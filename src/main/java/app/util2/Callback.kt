package app.util2

import android.graphics.Bitmap

/** Told the result of loading an image: [a] gets the loaded bitmap, [onFailure] the error message. */
interface Callback {
    fun a(bitmap: Bitmap?)

    fun onFailure(errorMessage: String?)
}
