/*
 * Describes one tab bar entry (title, uri, endpoint and optional top navigation items) and makes
 * it Parcelable. writeToParcel writes the three strings, then a presence flag for topNav, then its
 * size and its items. The Parcel constructor reads them back in the same order, so any change to
 * one must be mirrored in the other. CREATOR rebuilds instances through that constructor.
 */
package app.config

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import json.JsonKey as b_2

data class TabBarItem(
    @b_2("title")
    val title: String? = null,
    @b_2("uri")
    val uri: String? = null,
    @b_2("endpoint")
    val endpoint: String? = null,
    @b_2("topNav")
    val topNav: ArrayList<TopNavItem>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.title)
        parcel.writeString(this.uri)
        parcel.writeString(this.endpoint)

        val topNav = this.topNav

        // 0 marks a missing list; 1 is followed by the size and the items
        if (topNav == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size comes first so the reader knows how many items follow: three items write 1,
            // 3, then three parcelables.
            parcel.writeInt(topNav.size)

            topNav.forEach {
                parcel.writeParcelable(it, flags)
            }
        }
    }

    constructor(parcel: Parcel) : this(
        title = parcel.readString(),
        uri = parcel.readString(),
        endpoint = parcel.readString(),
        topNav = if (parcel.readInt() == 0) null else ArrayList<TopNavItem>().apply {
            val size = parcel.readInt()
            // Reads exactly the written count, using this class's loader.
            repeat(size) { add(parcel.readParcelable(TabBarItem::class.java.classLoader)) }
        })

    companion object {
        @JvmField
        final val CREATOR: Parcelable.Creator<TabBarItem> = object : Parcelable.Creator<TabBarItem> {
            override fun createFromParcel(parcel: Parcel): TabBarItem {
                return TabBarItem(parcel)
            }

            override fun newArray(size: Int): Array<TabBarItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
