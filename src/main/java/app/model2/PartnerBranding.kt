/*
 * Holds partner branding details (image alt text, image URL, description and a sister-station
 * flag) and writes them to and rebuilds them from a Parcel. Null is kept distinct from false for
 * the flag.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import json.JsonKey as b_2

data class PartnerBranding(
    @field:b_2("branding_image_alt") val brandingImageAlt: String? = null,
    @field:b_2("branding_image_url") val brandingImageUrl: String? = null,
    @field:b_2("description") val description: String? = null,
    @field:b_2("from_sister_station") val fromSisterStation: Boolean? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(brandingImageAlt)
        out.writeString(brandingImageUrl)
        out.writeString(description)
        // A Parcel has no nullable boolean, so a presence int comes first: null writes just 0,
        // while false writes 1,0 and true writes 1,1.
        if (fromSisterStation == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (fromSisterStation) 1 else 0)
        }
    }

    class PartnerBrandingCreator : Parcelable.Creator<PartnerBranding> {
        override fun createFromParcel(parcel: Parcel): PartnerBranding {
            // The strings are read in write order, and the presence int is read before the value
            // int, so a 0 consumes one int and yields null.
            return PartnerBranding(
                parcel.readString(), parcel.readString(),
                parcel.readString(), if (parcel.readInt() == 0) null else (parcel.readInt() != 0)
            )
        }
        override fun newArray(size: Int): Array<out PartnerBranding?> {
            return arrayOfNulls(size)
        }
    }

    companion object CREATOR: Parcelable.Creator<PartnerBranding> by PartnerBrandingCreator() {}
}
