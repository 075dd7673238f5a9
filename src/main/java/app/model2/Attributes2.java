/*
 * Gson fills these fields through JsonKey, and Android rebuilds an instance through CREATOR, which
 * hands the Parcel to the protected constructor. That constructor must read values in exactly the
 * order and encoding that writeToParcel writes them, so the two methods have to change together.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.cylara.news.network.model.Size;
import com.cylara.news.network.model.State;

import json.JsonKey;

/**
 * The "attributes" object of a feed post (Article.attributes, Meta, DeeplinkData), read by Gson
 * through JsonKey. Callers read and set size and state as properties and read the flags
 * (webLinkout, integratedWebView, showLargeCard, showEyebrow...) through getters. Parcel layout is
 * the same as {@link Attributes}: size, two flag bytes, iframe, state, three nullable Booleans,
 * four sizes, two Booleans.
 */
public class Attributes2 implements Parcelable {

    /**
     * Parcelled as its enum ordinal, with -1 standing for null.
     */
    @JsonKey("size") private Size size;
    @JsonKey("deescalating_alert") private boolean deescalatingAlert;
    @JsonKey("show_ad") private boolean showAd;
    @JsonKey("iframe") private String iframe;
    @JsonKey("state") private State state;
    /**
     * These three are boxed so a missing JSON key stays null rather than false; writeValue and
     * readValue carry that null through a parcel.
     */
    @JsonKey("showLargeCard") private Boolean showLargeCard;
    @JsonKey("webLinkout") private Boolean webLinkout;
    @JsonKey("integratedWebView") private Boolean integratedWebView;
    @JsonKey("height") private int height;
    @JsonKey("width") private int width;
    @JsonKey("heightTablet") private int heightTablet;
    @JsonKey("widthTablet") private int widthTablet;
    @JsonKey("fluidAd") private boolean fluidAd;
    @JsonKey("showEyebrow") private boolean showEyebrow;

    /**
     * Used by Gson and by callers; every field keeps its default (null, false or 0) until set.
     */
    public Attributes2() {
    }

    protected Attributes2(Parcel in) {
        // The ordinal only decodes correctly if Size lists its constants in the same order on both
        // sides. For example, ordinal 2 becomes Size.values()[2], and -1 becomes null.
        int sizeOrdinal = in.readInt();
        size = sizeOrdinal >= 0 ? Size.values()[sizeOrdinal] : null;
        deescalatingAlert = in.readByte() != 0;
        showAd = in.readByte() != 0;
        iframe = in.readString();
        int stateOrdinal = in.readInt();
        state = stateOrdinal >= 0 ? State.values()[stateOrdinal] : null;
        // readValue returns null when null was written, and the cast keeps that null.
        showLargeCard = (Boolean) in.readValue(Boolean.class.getClassLoader());
        webLinkout = (Boolean) in.readValue(Boolean.class.getClassLoader());
        integratedWebView = (Boolean) in.readValue(Boolean.class.getClassLoader());
        height = in.readInt();
        width = in.readInt();
        heightTablet = in.readInt();
        widthTablet = in.readInt();
        // fluidAd is written with writeValue as a boxed Boolean, so it is read back with readValue
        // and unboxed. The field is primitive, so the written value is never null.
        fluidAd = (Boolean) in.readValue(Boolean.class.getClassLoader());
        showEyebrow = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public Size getSize() { return size; }
    public void setSize(Size size) { this.size = size; }
    public State getState() { return state; }
    public void setState(State state) { this.state = state; }
    public boolean getDeescalatingAlert() { return deescalatingAlert; }
    public boolean getShowAd() { return showAd; }
    public String getIframe() { return iframe; }
    public Boolean getShowLargeCard() { return showLargeCard; }
    public Boolean getWebLinkout() { return webLinkout; }
    public Boolean getIntegratedWebView() { return integratedWebView; }
    public int getHeight() { return height; }
    public int getWidth() { return width; }
    public int getHeightTablet() { return heightTablet; }
    public int getWidthTablet() { return widthTablet; }
    public boolean getFluidAd() { return fluidAd; }
    public boolean getShowEyebrow() { return showEyebrow; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // A null size writes -1, which the constructor turns back into null.
        out.writeInt(size != null ? size.ordinal() : -1);
        out.writeByte((byte) (deescalatingAlert ? 1 : 0));
        out.writeByte((byte) (showAd ? 1 : 0));
        // writeString accepts null, and readString returns it as null.
        out.writeString(iframe);
        out.writeInt(state != null ? state.ordinal() : -1);
        out.writeValue(showLargeCard);
        out.writeValue(webLinkout);
        out.writeValue(integratedWebView);
        out.writeInt(height);
        out.writeInt(width);
        out.writeInt(heightTablet);
        out.writeInt(widthTablet);
        out.writeValue(fluidAd);
        out.writeValue(showEyebrow);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Attributes2)) return false;
        Attributes2 that = (Attributes2) o;
        // Primitives and enums are compared with ==, and the nullable objects with Objects.equals,
        // so two nulls count as equal.
        return deescalatingAlert == that.deescalatingAlert && showAd == that.showAd
                && height == that.height && width == that.width
                && heightTablet == that.heightTablet && widthTablet == that.widthTablet
                && fluidAd == that.fluidAd && showEyebrow == that.showEyebrow
                && size == that.size && state == that.state
                && java.util.Objects.equals(iframe, that.iframe)
                && java.util.Objects.equals(showLargeCard, that.showLargeCard)
                && java.util.Objects.equals(webLinkout, that.webLinkout)
                && java.util.Objects.equals(integratedWebView, that.integratedWebView);
    }

    @Override
    public int hashCode() {
        // Hashes the same fourteen fields that equals compares, so equal instances hash alike.
        return java.util.Objects.hash(size, deescalatingAlert, showAd, iframe, state, showLargeCard,
                webLinkout, integratedWebView, height, width, heightTablet, widthTablet, fluidAd,
                showEyebrow);
    }

    @Override
    public String toString() {
        // Lists only the first eight fields, under the label Attributes.
        return "Attributes(size=" + size + ", deescalatingAlert=" + deescalatingAlert
                + ", showAd=" + showAd + ", iFrame=" + iframe + ", state=" + state
                + ", showLargeCard=" + showLargeCard + ", webLinkout=" + webLinkout
                + ", integratedWebView=" + integratedWebView + ")";
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild parcelled Attributes2 objects.
     */
    public static final Creator<Attributes2> CREATOR = new Creator<Attributes2>() {
        @Override
        public Attributes2 createFromParcel(Parcel in) {
            return new Attributes2(in);
        }

        @Override
        public Attributes2[] newArray(int size) {
            return new Attributes2[size];
        }
    };
}
