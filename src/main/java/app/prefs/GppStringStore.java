/*
 * Read-only source of the GPP string and SID. Each value is a StringPref over the lazily supplied
 * shared preferences, with a fixed key and null as its default.
 */
package app.prefs;

import android.content.SharedPreferences;

import androidx.compose.animation.PropertyRefs;
import androidx.compose.runtime.internal.StabilityInferred;

import reflect.PropertyRef;

import kotlin.Lazy;

@StabilityInferred(
        parameters = 1
)
public final class GppStringStore implements GppSource {
    /**
     * Index 0 is the GPP string and index 1 the SID; the getters use these fixed indices, so the
     * order must stay.
     */
    public static final PropertyRef<Object>[] properties = new PropertyRef[]{
            PropertyRefs.create(GppStringStore.class, "onetrustGPPString", "getOnetrustGPPString()Ljava/lang/String;", 0),
            PropertyRefs.create(GppStringStore.class, "onetrustGPP_SID", "getOnetrustGPP_SID()Ljava/lang/String;", 0)
    };
    public final StringPref gppStringPref;
    public final StringPref gppSidPref;

    @Override
    public final String getOnetrustGPPSid() {
        return this.gppSidPref.getValue(this, properties[1]);
    }

    @Override
    public final String getOnetrustGPPString2() {
        return this.gppStringPref.getValue(this, properties[0]);
    }

    public GppStringStore(Lazy<? extends SharedPreferences> prefs) {
        this.gppStringPref = new StringPref(prefs, "IABGPP_HDR_GppString", (String) null);
        this.gppSidPref = new StringPref(prefs, "IABGPP_GppSID", (String) null);
    }
}
