/*
 * Holds JSON-mapped asset fields and turns them into an Android Parcel and back. writeToParcel and
 * AssetsCreator must use the same field order. The nullable branding is written as a 0/1 presence
 * int, followed by its own parcel data only when it is present.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import json.JsonKey
import kotlin.jvm.JvmField

data class Assets(
    @JsonKey("partner_branding")
    val partnerBranding: PartnerBranding? = null,
    @JsonKey("category_logo_on_dark")
    val categoryLogoOnDark: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The creator reads this int first; a 0 means no branding data follows, so the next value
        // it reads is the logo string.
        out.writeInt(if(partnerBranding == null) 0 else 1)
        partnerBranding?.writeToParcel(out, flags)
        out.writeString(categoryLogoOnDark)
    }

    class AssetsCreator : Parcelable.Creator<Assets> {
        override fun createFromParcel(parcel: Parcel): Assets {
            return Assets(
                if (parcel.readInt() == 0) null else PartnerBranding.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Assets?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Assets> = AssetsCreator()
    }
}
