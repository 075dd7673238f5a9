/*
 * Reads orientation and night mode from the context's current resource configuration.
 */
package util

import android.content.Context
import android.content.res.Configuration

val Context.isLandscape: Boolean
    get() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

fun Context.isDarkMode(): Boolean {
    // Null resources or configuration give null, which never equals NIGHT_YES, so the result is
    // false.
    val orientation = resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
    return orientation == Configuration.UI_MODE_NIGHT_YES
}
