package app.player

/** Told when the content video played to its end. The default ignores it. */
interface VideoCompleteListener {
    fun onVideoComplete() {}
}
