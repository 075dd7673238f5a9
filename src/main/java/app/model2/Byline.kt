/*
 * Holds an optional display name and parcels it as one string that BylineCreator reads back;
 * equality and hashing rest on that name alone.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import json.JsonKey

class Byline(
        @JsonKey("display_name")
        val displayName: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes exactly one string, null included, and createFromParcel reads exactly one back, so
     * any new field needs a matching read in the same position.
     */
    override fun writeToParcel(out: Parcel, i: Int) {
        with (out) {
            writeString(displayName)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Byline) return false

        if (displayName != other.displayName) return false

        return true
    }

    override fun hashCode(): Int {
        return displayName?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Byline(displayName=$displayName)"
    }

    class BylineCreator : Parcelable.Creator<Byline> {
        override fun createFromParcel(parcel: Parcel): Byline =
            Byline(parcel.readString())

        override fun newArray(size: Int): Array<Byline?> =
            arrayOfNulls<Byline>(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by that name when
         * unparcelling.
         */
        @JvmField
        val CREATOR = BylineCreator()
    }
}
