/*
 * Carries a title, uri and private url on top of ArticleBase, readable from outside but set only
 * inside the class; after a Parcel round trip it comes back as an empty ContentLink.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import json.JsonKey

open class ContentLink : ArticleBase() {
    @JsonKey("title")
    var title: String? = null
        private set

    @JsonKey("uri")
    var uri: String? = null
        private set

    @JsonKey("url")
    private var _url: String? = null

    // Only a marker is parcelled; the fields are not carried over.
    final override fun writeToParcel(out: Parcel, i: Int) {
        // Because the method is final, subclasses cannot change this one-int layout, which
        // ContentLinkCreator depends on.
        with (out) {
            writeInt(1)
        }
    }

    class ContentLinkCreator : Parcelable.Creator<ContentLink> {
        override fun createFromParcel(parcel: Parcel): ContentLink {
            with(parcel) {
                // The marker is read and dropped without checking its value, so every restored
                // field is null.
                readInt()
                return ContentLink()
            }
        }

        override fun newArray(size: Int): Array<ContentLink?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentLink> = ContentLinkCreator()
    }
}
