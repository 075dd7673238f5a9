package strings

import kotlin.math.roundToInt

/**
 * A temperature text ("72", "21.6", "-3") as the whole number the ongoing notification draws into
 * its status-bar icon; text that is not a number gives 0.
 */
fun String.toResourceId(): Int = trim().toDoubleOrNull()?.roundToInt() ?: 0
