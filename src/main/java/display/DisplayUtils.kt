package display

/** Object form of util.dpToPx for callers that call DisplayUtils.dpToPx(dp). */
object DisplayUtils {
    @JvmStatic
    fun dpToPx(dp: Int): Int = util.dpToPx(dp)
}
