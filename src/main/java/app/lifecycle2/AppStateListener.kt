package app.lifecycle2

/** Told by [AppLifecycleTracker] when the app moves to the foreground or the background. */
internal interface AppStateListener {
    fun onForeground()
    fun onBackground()
}
