/*
 * Parcelable holder for three optional link strings plus a mutable flag, so it can be written to
 * and rebuilt from a Parcel.
 */
package app.article

import android.os.Parcel
import android.os.Parcelable

data class BranchParams(
    val contentUri: String? = null,
    val branchUrl: String? = null,
    val navUrl: String? = null
) : Parcelable {
    var flag: Boolean = false

    /**
     * Reads in the exact order writeToParcel writes: three strings, then flag as one byte where
     * any nonzero value means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
        flag = parcel.readByte() != 0.toByte()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentUri)
        parcel.writeString(branchUrl)
        parcel.writeString(navUrl)
        // flag is not a constructor property, so it needs its own write and is left out of equals,
        // hashCode and copy.
        parcel.writeByte(if (flag) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<BranchParams> {
        override fun createFromParcel(parcel: Parcel): BranchParams {
            return BranchParams(parcel)
        }

        override fun newArray(size: Int): Array<BranchParams?> {
            return arrayOfNulls(size)
        }
    }

}
