// Stand-in for Picasso's PicassoDrawable.setBitmap under the short name the first commit's code
// uses: stops an animating placeholder and shows the bitmap in the view. Picasso's fade-in and
// debug indicator are drawing effects only, so the bitmap is shown as is.
package com.squareup.picasso

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView

object r_2 {
    @JvmStatic
    fun a(target: ImageView, context: Context, bitmap: Bitmap, loadedFrom: Picasso.LoadedFrom?, noFade: Boolean, debugging: Boolean) {
        val placeholder = target.drawable
        if (placeholder is Animatable) {
            placeholder.stop()
        }
        target.setImageDrawable(BitmapDrawable(context.resources, bitmap))
    }
}
