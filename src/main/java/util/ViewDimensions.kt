package util

import android.content.res.Resources

/**
 * [dp] density-independent pixels in screen pixels at the system density, rounded to nearest for
 * non-negative values (the custom views call it as dpToPx(5)).
 */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
