package app.listeners

/**
 * Something whose taps ViewTouchListener (type 0) times: when a tap lands, [onTap] reads
 * [tappedRecently], true when the previous tap came at most 300 ms before.
 */
abstract class TapTracker {
    var lastTapTime: Long = 0L
    var tappedRecently: Boolean = false

    abstract fun onTap()

    /** A click on the tracked view (ActionClickListener2's TRACK) counts as a tap, without timing it. */
    open fun track() = onTap()
}
