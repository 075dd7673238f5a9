package util

import android.content.Context

/** The same checks as the Context extensions, in call form: isTablet(context). */
fun isTablet(context: Context): Boolean = context.isTablet()

fun isDarkMode(context: Context): Boolean = context.isDarkMode()

fun isLandscape(context: Context): Boolean = context.isLandscape()

fun dpToPx(dp: Int): Int = dp.dpToPx()
