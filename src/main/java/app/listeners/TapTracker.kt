package app.listeners

/**
 * Something whose taps ViewTouchListener (type 0) times: when a tap lands, [onTap] reads
 * [tappedRecently], true when the previous tap came at most 300 ms before.
 */
abstract class TapTracker {
    var lastTapTime: Long = 0L
    var tappedRecently: Boolean = false

    abstract fun onTap()

    /** What a click on the tracked view reports (ActionClickListener2's TRACK). */
    abstract fun track()
}
