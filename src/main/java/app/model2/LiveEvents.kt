/*
 * Wraps an optional list of LiveEvent items on top of ArticleBase and parcels it as a presence
 * flag, a count and then each item in its own format. LiveEventsCreator reads the same sequence
 * back and rebuilds each item through LiveEvent.CREATOR. Equality and hashing use only the list.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import json.JsonKey

class LiveEvents(
        @JsonKey("items")
        val items: List<LiveEvent>? = null
) : ArticleBase() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveEvents) return false

        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0, while an empty list hashes to 1 under the List contract; equals
        // also tells the two apart.
        return items?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "LiveEvents(liveGames=$items)"
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        with (out) {
            // Example: two items are written as 1, 2, item0, item1, and a null list is written as
            // just 0.
            if (items == null) writeInt(0)
            else {
                writeInt(1)
                val _size = items.size
                writeInt(_size)
                for (item in items) {
                    item.writeToParcel(this, i)
                }
            }
        }
    }

    class LiveEventsCreator : Parcelable.Creator<LiveEvents> {
        override fun createFromParcel(parcel: Parcel): LiveEvents {
            with(parcel) {
                var items: ArrayList<LiveEvent>? = null
                // An empty list is written as 1, 0 and is restored as an empty list, not as null.
                if (readInt() != 0) {
                    val _size = readInt()
                    items = ArrayList(_size)

                    (0 until _size).forEach { _ ->
                        items.add(LiveEvent.CREATOR.createFromParcel(this))
                    }
                }
                return LiveEvents(items)
            }
        }

        override fun newArray(size: Int): Array<LiveEvents?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveEvents> = LiveEventsCreator()
    }
}
