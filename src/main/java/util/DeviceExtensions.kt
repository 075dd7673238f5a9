package util

import android.content.Context
import android.content.res.Resources
import com.nbcuni.telemundostation.houston.R

/** True on tablet-sized screens (the isATablet resource, true from sw600dp). */
fun Context.isTablet(): Boolean = resources.getBoolean(R.bool.isATablet)

/** Call form of the isLandscape property (ConfigUtilsKt): context.isLandscape(). */
fun Context.isLandscape(): Boolean = isLandscape

/** These density-independent pixels in screen pixels, rounded. */
fun Int.dpToPx(): Int = Math.round(this * Resources.getSystem().displayMetrics.density)
