/*
 * Holds a category's name, numeric id, uri and slug from JSON in private properties, so outside
 * code reaches them only through equality, hashing, toString and parcelling. equals and hashCode
 * both cover all four properties. In the parcel, the nullable id is preceded by an int presence
 * flag, and the creator reads that flag before deciding whether to read the id.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import json.JsonKey

class PrimaryCategory(
    @JsonKey("name") private val name: String?,
    @JsonKey("id") private val categoryId: Int?,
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
        if (other !is PrimaryCategory) return false

        if (name != other.name) return false
        if (categoryId != other.categoryId) return false
        if (uri != other.uri) return false
        if (slug != other.slug) return false

        return true
    }

    /**
     * Combines the four hashes with the usual 31 multiplier, counting null as 0, so two instances
     * that pass equals always hash alike.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (categoryId?.hashCode() ?: 0)
        result = 31 * result + (uri?.hashCode() ?: 0)
        result = 31 * result + (slug?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PrimaryCategory(name=$name, id=$categoryId, uri=$uri, slug=$slug)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        // Presence flag, followed by the id when present
        if (categoryId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // categoryId smart-casts to Int here because it is a private val. For id 42 the parcel
            // gets 1 and then 42, while a null id writes only 0, so the creator must not read a
            // second int in that case.
            out.writeInt(categoryId)
        }
        out.writeString(uri)
        out.writeString(slug)
    }

    class PrimaryCategoryCreator : Parcelable.Creator<PrimaryCategory> {
        /**
         * Arguments are evaluated left to right, so the name is read first, then the flag, and
         * then the id only if the flag is non-zero.
         */
        override fun createFromParcel(parcel: Parcel): PrimaryCategory {
            return PrimaryCategory(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PrimaryCategory?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrimaryCategory> = PrimaryCategoryCreator()
    }
}
