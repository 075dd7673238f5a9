package app.mraid

/** Told when an ad's link has opened an activity, and when the user is back on the tracked one. */
interface LaunchCallback {
    fun onLaunched()

    fun onReturned()
}
