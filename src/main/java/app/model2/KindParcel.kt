/*
 * Wraps an optional Kind so it can pass through an Android Parcel, written and read back as the
 * enum's ordinal.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.cylara.news.network.model.Kind
import json.JsonKey as b_2

open class KindParcel() : Parcelable {

    @b_2("kind")
    var kind: Kind? = null
        /**
         * The property can only be assigned inside this class, as the Parcel constructor does.
         */
        private set

    constructor(parcel: Parcel) : this() {
        val enumInt = parcel.readInt()
        // A negative value means null; any other value must be a valid Kind ordinal, or the array
        // index throws.
        kind = if (enumInt >= 0) Kind.values()[enumInt] else null
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // -1 marks a null kind, matching the constructor's check; ordinals follow Kind's
        // declaration order, so both sides need the same order.
        parcel.writeInt(kind?.ordinal ?: -1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<KindParcel> {
            override fun createFromParcel(parcel: Parcel): KindParcel {
                return KindParcel(parcel)
            }

            override fun newArray(size: Int): Array<KindParcel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
