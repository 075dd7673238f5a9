package state

/**
 * What the home screen's in-app message check found in a feed: [triggered] when the message is to
 * be shown, [trigger] when the feed holds a watch-tab broadcast post tagged for the watch tab.
 */
data class SnoopState(val triggered: Boolean, val trigger: Boolean)
