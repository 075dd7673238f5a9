/*
 * Represents a top navigation entry with title, uri and endpoint that compares by value and can
 * pass through an Android Parcel. It writes its three strings in one fixed order, and the nested
 * Creator reads them back in that same order.
 */
package app.config

import android.os.Parcel
import android.os.Parcelable
import json.JsonKey

class TopNavItem(
        @field:JsonKey("title")
        val title: String? = null,
        @field:JsonKey("uri")
        val uri: String? = null,
        @field:JsonKey("endpoint")
        val endpoint: String? = null
) : Parcelable {

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopNavItem) return false

        if (title != other.title) return false
        if (uri != other.uri) return false
        return endpoint == other.endpoint
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (uri?.hashCode() ?: 0)
        result = 31 * result + (endpoint?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val ss = StringBuilder()
        ss.append("TopNavItem(")
        ss.append("title=").append(title).append(", ")
        ss.append("uri=").append(uri).append(", ")
        ss.append("endpoint=").append(endpoint)
        ss.append(")")
        return ss.toString()
    }

    /**
     * This order is the contract with createFromParcel. Since all three are plain strings,
     * swapping two writes would silently swap those fields on read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(uri)
        dest.writeString(endpoint)
    }

    class Creator : Parcelable.Creator<TopNavItem> {
        override fun createFromParcel(source: Parcel): TopNavItem {
            return TopNavItem(
                    title = source.readString(),
                    uri = source.readString(),
                    endpoint = source.readString()
            )
        }

        override fun newArray(size: Int): Array<TopNavItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
