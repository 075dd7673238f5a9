/*
 * Holds display and layout attributes that Gson fills from the JSON keys in the annotations and
 * that Android passes between components as a Parcelable. The Parcel constructor reads the fields
 * in exactly the order writeToParcel writes them, so a change to one must be mirrored in the other
 * or every later field is misread. Size and state travel as enum ordinals, with -1 standing for
 * null. Only size and state can change after construction, through their setters, and equals,
 * hashCode and toString cover all fourteen fields.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.cylara.news.network.model.Size
import com.cylara.news.network.model.State

class Attributes : Parcelable {

    /**
     * Mutable, unlike most fields, so setSize can replace the value after parsing or unparcelling.
     */
    @SerializedName("size") private var size: Size?
    @SerializedName("deescalating_alert") private val deescalatingAlert: Boolean
    @SerializedName("show_ad") private val showAd: Boolean
    @SerializedName("iframe") private val iframe: String?
    @SerializedName("state") private var state: State?
    @SerializedName("showLargeCard") private val showLargeCard: Boolean?
    @SerializedName("webLinkout") private val webLinkout: Boolean?
    @SerializedName("integratedWebView") private val integratedWebView: Boolean?
    @SerializedName("height") private val height: Int
    @SerializedName("width") private val width: Int
    @SerializedName("heightTablet") private val heightTablet: Int
    @SerializedName("widthTablet") private val widthTablet: Int
    /**
     * Non-null, yet it is written and read with writeValue and readValue instead of writeByte.
     */
    @SerializedName(value = "fluidAd") private val fluidAd: Boolean
    @SerializedName(value = "showEyebrow") private val showEyebrow: Boolean

    @Suppress("UNCHECKED_CAST")
    constructor(input: Parcel) {
        // An ordinal of -1 restores null; any other value indexes Size.values(), so reordering the
        // enum constants changes which size an already written parcel restores, and an index past
        // the end throws.
        size = input.readInt().run {
            if (this >= 0) Size.values()[this] else null
        }
        // Any non-zero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        deescalatingAlert = input.readByte().run { toByte() != 0.toByte() }
        showAd = input.readByte().run { toByte() != 0.toByte() }
        iframe = input.readString()
        state = input.readInt().run {
            if (this >= 0) State.values()[this] else null
        }
        // Boolean.TYPE is the primitive boolean class, whose classLoader is null; the Boolean
        // entries that writeValue produced need no app class to decode.
        val classLoader = java.lang.Boolean.TYPE.classLoader
        // The safe cast yields null when the stored value was null, keeping these three flags
        // nullable across the round trip.
        showLargeCard = input.readValue(classLoader) as? Boolean
        webLinkout = input.readValue(classLoader) as? Boolean
        integratedWebView = input.readValue(classLoader) as? Boolean
        height = input.readInt()
        width = input.readInt()
        heightTablet = input.readInt()
        widthTablet = input.readInt()
        // A plain cast: a null entry here would throw, but writeToParcel always stores a non-null
        // Boolean for fluidAd and showEyebrow.
        fluidAd = input.readValue(classLoader) as Boolean
        showEyebrow = input.readValue(classLoader) as Boolean
    }

    fun setSize(size: Size?) {
        this.size = size
    }

    fun setState(state: State?) {
        this.state = state
    }

    fun getState() = state

    fun getShowLargeCard() = showLargeCard

    fun getWebLinkout() = webLinkout

    /**
     * True only when webLinkout is true and integratedWebView is false or null; for example
     * webLinkout=true with integratedWebView=null gives true.
     */
    fun isWebLinkoutNotIntegrated() = webLinkout == true && integratedWebView != true

    /**
     * Both flags must be exactly true, so a null in either gives false; this and
     * isWebLinkoutNotIntegrated are never true together, and both are false whenever webLinkout is
     * not true.
     */
    fun isWebLinkoutIntegrated() = webLinkout == true && integratedWebView == true

    fun getIntegratedWebView() = integratedWebView

    fun getSize() = size

    fun getHeight() = height

    fun getWidth() = width

    fun getHeightTablet() = heightTablet

    fun getWidthTablet() = widthTablet

    fun getFluidAd() = fluidAd

    fun getShowEyebrow() = showEyebrow

    override fun describeContents() = 0

    /**
     * Write order is size, the two flag bytes, iframe, state, the three nullable flags, the four
     * dimensions, then fluidAd and showEyebrow; the Parcel constructor depends on this sequence.
     */
    override fun writeToParcel(output: Parcel, flags: Int) {
        // write nullable values and enum
        output.writeInt(size?.ordinal ?: -1)

        // write flags and iframe
        output.writeByte(if (deescalatingAlert) 1 else 0)
        output.writeByte(if (showAd) 1 else 0)
        output.writeString(iframe)

        // write nullable values and enum
        output.writeInt(state?.ordinal ?: -1)

        // nullable values via "writeValue"
        output.writeValue(showLargeCard)
        output.writeValue(webLinkout)
        output.writeValue(integratedWebView)

        // write non-null values
        output.writeInt(height)
        output.writeInt(width)
        output.writeInt(heightTablet)
        output.writeInt(widthTablet)

        // non-null values also via "writeValue"
        output.writeValue(fluidAd)
        output.writeValue(showEyebrow)
    }

    override fun toString(): String {
        return "Attributes(size=$size, deescalatingAlert=$deescalatingAlert, "
            .plus("showAd=$showAd, iFrame=$iframe, state=$state, ")
            .plus("showLargeCard=$showLargeCard, webLinkout=$webLinkout, ")
            .plus("integratedWebView=$integratedWebView, ")
            .plus("height=$height, width=$width, heightTablet=$heightTablet, widthTablet=$widthTablet, ")
            .plus("fluidAd=$fluidAd, showEyebrow=$showEyebrow)")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Attributes) return false

        if (size != other.size) return false
        if (deescalatingAlert != other.deescalatingAlert) return false
        if (showAd != other.showAd) return false
        if (iframe != other.iframe) return false
        if (state != other.state) return false
        if (showLargeCard != other.showLargeCard) return false
        if (webLinkout != other.webLinkout) return false
        if (integratedWebView != other.integratedWebView) return false
        if (height != other.height) return false
        if (width != other.width) return false
        if (heightTablet != other.heightTablet) return false
        if (widthTablet != other.widthTablet) return false
        if (fluidAd != other.fluidAd) return false
        if (showEyebrow != other.showEyebrow) return false
        return true
    }

    /**
     * Each field is folded in with the factor 31, and null fields count as 0; because it uses the
     * same fields as equals, equal objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result = size?.hashCode() ?: 0
        result = 31 * result + deescalatingAlert.hashCode()
        result = 31 * result + showAd.hashCode()
        result = 31 * result + (iframe?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (showLargeCard?.hashCode() ?: 0)
        result = 31 * result + (webLinkout?.hashCode() ?: 0)
        result = 31 * result + (integratedWebView?.hashCode() ?: 0)
        result = 31 * result + height
        result = 31 * result + width
        result = 31 * result + heightTablet
        result = 31 * result + widthTablet
        result = 31 * result + fluidAd.hashCode()
        result = 31 * result + showEyebrow.hashCode()
        return result
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Attributes> {
        override fun createFromParcel(parcel: Parcel) = Attributes(parcel)
        override fun newArray(size: Int) = arrayOfNulls<Attributes>(size)
    }
}
