package app.article

import androidx.databinding.BaseObservable
import app.model2.LiveEvent

/** One live event card of the live games row (LiveHeaderBinding binds [liveEvent]). */
class LiveBlogModel(@JvmField val liveEvent: LiveEvent) : BaseObservable() {
    /** The live event the card shows, as the live games view reads it. */
    val content: LiveEvent
        get() = liveEvent
}
