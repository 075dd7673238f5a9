/*
 * Holds sponsor data decoded by Gson, including a nested Attributes, and passes it between
 * components as a Parcelable. getDisplayName, getEyebrowName and hasEyebrowName pick which name to
 * show from the Attributes showEyebrow flag, nonNativeSponsorName and name. In the parcel,
 * nullable Int and Boolean fields take a presence int followed by the value, strings go in
 * directly, and attributes is stored as a nested Parcelable. The Parcel constructor must read
 * every entry in the order writeToParcel writes it.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Sponsor() builds an instance with no data.
 */
class Sponsor constructor(
    @SerializedName("id") private val id: Int? = null,
    @SerializedName("name") private val name: String? = null,
    @SerializedName("sponsor_id") private val sponsorId: String? = null,
    @SerializedName("type") private val type: String? = null,
    @SerializedName("to_homepage") private val toHomepage: Boolean? = null,
    @SerializedName("dart_url") private val dartUrl: String? = null,
    @SerializedName("sponsor_ad_id") private val sponsorAdId: String? = null,
    @SerializedName("dart_pixel") private val dartPixel: String? = null,
    @SerializedName("expired") private val expired: Boolean? = null,
    @SerializedName("sponsor_expiration") private val sponsorExpiration: String? = null,
    @SerializedName("link_out_name") private val linkOutName: String? = null,
    @SerializedName("link_out_url") private val linkOutUrl: String? = null,
    @SerializedName("slug") private val slug: String? = null,
    @SerializedName("nonNativeSponsorName") private val nonNativeSponsorName: String? = null,
    @SerializedName("attributes") private val attributes: Attributes? = null
) : Parcelable {

    fun getDartPixel() = dartPixel

    fun getSponsorAdId() = sponsorAdId

    /**
     * Returns nonNativeSponsorName only when attributes exists, showEyebrow is false and that name
     * is non-empty; otherwise returns name. For example showEyebrow=false,
     * nonNativeSponsorName="A", name="B" gives "A", while showEyebrow=true gives "B".
     */
    fun getDisplayName(): String? {
        attributes?.takeIf { !it.getShowEyebrow() && !nonNativeSponsorName.isNullOrEmpty() }
            ?.let { return nonNativeSponsorName }

        return name
    }

    /**
     * Returns name only when attributes exists, showEyebrow is true and nonNativeSponsorName is
     * non-empty, and null in every other case; for example showEyebrow=true,
     * nonNativeSponsorName="A", name="B" gives "B".
     */
    fun getEyebrowName(): String? {
        attributes?.takeIf { it.getShowEyebrow() && !nonNativeSponsorName.isNullOrEmpty() }
            ?.let { return name }

        return null
    }

    /**
     * True when attributes exists with showEyebrow set and name is neither null nor empty; a
     * missing attributes object gives false.
     */
    fun hasEyebrowName() = attributes?.getShowEyebrow() == true && !name.isNullOrEmpty()

    /**
     * For id, toHomepage and expired, a leading 0 means null and anything else is followed by a
     * second int holding the value, so each of these takes one or two reads; id=5 is read from 1
     * then 5, and toHomepage=false from 1 then 0. The Sponsor class loader lets readParcelable
     * locate Attributes and its CREATOR.
     */
    private constructor(input: Parcel) : this(
        id = if (input.readInt() == 0) null else input.readInt(),
        name = input.readString(),
        sponsorId = input.readString(),
        type = input.readString(),
        toHomepage = if (input.readInt() == 0) null else input.readInt() != 0,
        dartUrl = input.readString(),
        sponsorAdId = input.readString(),
        dartPixel = input.readString(),
        expired = if (input.readInt() == 0) null else input.readInt() != 0,
        sponsorExpiration = input.readString(),
        linkOutName = input.readString(),
        linkOutUrl = input.readString(),
        slug = input.readString(),
        nonNativeSponsorName = input.readString(),
        attributes = input.readParcelable<Attributes>(Sponsor::class.java.classLoader)
    )

    override fun writeToParcel(output: Parcel, flags: Int) {
        // write nullable values
        if (id == null) output.writeInt(0) else {
            output.writeInt(1)
            output.writeInt(id)
        }

        output.writeString(name)
        output.writeString(sponsorId)
        output.writeString(type)

        // write nullable values
        if (toHomepage == null) output.writeInt(0) else {
            output.writeInt(1)
            // The Boolean is stored as 1 or 0, and the reader takes any non-zero int as true.
            output.writeInt(if (toHomepage) 1 else 0)
        }

        output.writeString(dartUrl)
        output.writeString(sponsorAdId)
        output.writeString(dartPixel)

        // write nullable values
        if (expired == null) output.writeInt(0) else {
            output.writeInt(1)
            output.writeInt(if (expired) 1 else 0)
        }

        output.writeString(sponsorExpiration)
        output.writeString(linkOutName)
        output.writeString(linkOutUrl)
        output.writeString(slug)
        output.writeString(nonNativeSponsorName)
        // writeParcelable stores the class name ahead of the contents, and accepts a null
        // attributes.
        output.writeParcelable(attributes, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Sponsor(id=$id, name=$name, sponsorId=$sponsorId, type=$type, " +
            "toHomepage=$toHomepage, dartUrl=$dartUrl, sponsorAdId=$sponsorAdId, " +
            "dartPixel=$dartPixel, expired=$expired, sponsorExpiration=$sponsorExpiration, " +
            "linkOutName=$linkOutName, linkOutUrl=$linkOutUrl, slug=$slug, " +
            "nonNativeSponsorName=$nonNativeSponsorName, attributes=$attributes)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Sponsor) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (sponsorId != other.sponsorId) return false
        if (type != other.type) return false
        if (toHomepage != other.toHomepage) return false
        if (dartUrl != other.dartUrl) return false
        if (sponsorAdId != other.sponsorAdId) return false
        if (dartPixel != other.dartPixel) return false
        if (expired != other.expired) return false
        if (sponsorExpiration != other.sponsorExpiration) return false
        if (linkOutName != other.linkOutName) return false
        if (linkOutUrl != other.linkOutUrl) return false
        if (slug != other.slug) return false
        if (nonNativeSponsorName != other.nonNativeSponsorName) return false
        if (attributes != other.attributes) return false

        return true
    }

    /**
     * Folds every field in with the factor 31, and null fields count as 0; the fields match those
     * equals compares, including the nested attributes.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (sponsorId?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (toHomepage?.hashCode() ?: 0)
        result = 31 * result + (dartUrl?.hashCode() ?: 0)
        result = 31 * result + (sponsorAdId?.hashCode() ?: 0)
        result = 31 * result + (dartPixel?.hashCode() ?: 0)
        result = 31 * result + (expired?.hashCode() ?: 0)
        result = 31 * result + (sponsorExpiration?.hashCode() ?: 0)
        result = 31 * result + (linkOutName?.hashCode() ?: 0)
        result = 31 * result + (linkOutUrl?.hashCode() ?: 0)
        result = 31 * result + (slug?.hashCode() ?: 0)
        result = 31 * result + (nonNativeSponsorName?.hashCode() ?: 0)
        result = 31 * result + (attributes?.hashCode() ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<Sponsor> {
        override fun createFromParcel(parcel: Parcel) = Sponsor(parcel)
        override fun newArray(size: Int) = arrayOfNulls<Sponsor>(size)
    }
}
