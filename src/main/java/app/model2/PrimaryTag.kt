/*
 * Keeps a tag's name, numeric id, uri and slug from JSON in private properties, exposed only
 * through equals, hashCode, toString and the parcel format. Equality and hashing use the same four
 * properties. Parcelling writes the strings directly, but writes the nullable id as an int flag
 * followed, only when the id is present, by the id itself.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import json.JsonKey

class PrimaryTag(
    @JsonKey("name") private val name: String?,
    @JsonKey("id") private val tagId: Int?,
    @JsonKey("uri") private val uri: String?,
    @JsonKey("slug") private val slug: String?
) : Parcelable {

    constructor() : this(
        null,
        null,
        null,
        null
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrimaryTag) return false

        if (name != other.name) return false
        if (tagId != other.tagId) return false
        if (uri != other.uri) return false
        if (slug != other.slug) return false

        return true
    }

    /**
     * Folds the four property hashes together with the multiplier 31, counting null as 0, which
     * keeps the hash consistent with equals.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (tagId?.hashCode() ?: 0)
        result = 31 * result + (uri?.hashCode() ?: 0)
        result = 31 * result + (slug?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PrimaryTag(name=$name, id=$tagId, uri=$uri, slug=$slug)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        // Presence flag, followed by the id when present
        if (tagId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // tagId smart-casts to Int because it is a private val. A tag with id 7 is written as
            // 1 then 7, and one with no id as just 0.
            out.writeInt(tagId)
        }
        out.writeString(uri)
        out.writeString(slug)
    }

    class PrimaryTagCreator : Parcelable.Creator<PrimaryTag> {
        /**
         * Relies on left-to-right argument evaluation: the name is read, then the flag, then the
         * id only when the flag is non-zero, and finally uri and slug.
         */
        override fun createFromParcel(parcel: Parcel): PrimaryTag {
            return PrimaryTag(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PrimaryTag?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrimaryTag> = PrimaryTagCreator()
    }
}
