package util

import android.content.Context

/** Object form of the configuration checks for callers that write ConfigUtils.isLandscape(context). */
object ConfigUtils {
    @JvmStatic
    fun isLandscape(context: Context): Boolean = util.isLandscape(context)
}
