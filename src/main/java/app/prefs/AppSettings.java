/*
 * Typed settings stored in shared preferences. The constructor builds one pref object per setting
 * from the inherited prefs, with a key and a default. Each accessor delegates to its pref object,
 * passing this instance and the property reference at its index in properties2. Of the eight
 * settings, only three can be written here: the update-check flag can be set either way, while the
 * update-message and onboarding flags can only be switched off through their dismiss methods.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.compose.animation.PropertyRefs;
import androidx.compose.runtime.internal.StabilityInferred;

import com.cylara.news.core.SharedPreferenceStorage;

import reflect.PropertyRef;

import kotlin.Lazy;

@StabilityInferred(
        parameters = 1
)
public final class AppSettings extends SharedPreferenceStorage {
    /**
     * The order here is a contract: the accessors use fixed indices 0 to 7, so inserting or
     * reordering entries would give a pref the wrong property reference.
     */
    public static final PropertyRef<Object>[] properties2 = new PropertyRef[]{
            PropertyRefs.create(AppSettings.class, "apiSubDomain", "getApiSubDomain()Ljava/lang/String;", 0),
            PropertyRefs.create(AppSettings.class, "showTestAds", "getShowTestAds()Z", 0),
            PropertyRefs.create(AppSettings.class, "useOneTrustDevEnv", "getUseOneTrustDevEnv()Z", 0),
            PropertyRefs.create(AppSettings.class, "useFwDevConfig", "getUseFwDevConfig()Z", 0),
            PropertyRefs.create(AppSettings.class, "useAdobeDevConfig", "getUseAdobeDevConfig()Z", 0),
            PropertyRefs.create(AppSettings.class, "checkForAppCenterUpdates", "getCheckForAppCenterUpdates()Z", 0),
            PropertyRefs.create(AppSettings.class, "showAppCenterUpdateMessage", "getShowAppCenterUpdateMessage()Z", 0),
            PropertyRefs.create(AppSettings.class, "showOnboardingForTesting", "getShowOnboardingForTesting()Z", 0)
    };
    public final StringPref apiSubDomainPref;
    public final BooleanPref showTestAdsPref;
    public final BooleanPref useOneTrustDevEnvPref;
    public final BooleanPref useFwDevConfigPref;
    public final BooleanPref useAdobeDevConfigPref;
    public final BooleanPref checkForAppCenterUpdatesPref;
    public final BooleanPref showAppCenterUpdateMessagePref;
    public final BooleanPref showOnboardingForTestingPref;

    @Override
    public final String getApiSubDomain2() {
        return this.apiSubDomainPref.getValue(this, properties2[0]);
    }

    @Override
    public final boolean isShowTestAds() {
        return this.showTestAdsPref.getValue(this, properties2[1]);
    }

    @Override
    public final boolean isUseOneTrustDevEnv() {
        return this.useOneTrustDevEnvPref.getValue(this, properties2[2]);
    }

    @Override
    public final boolean isUseFwDevConfig() {
        return this.useFwDevConfigPref.getValue(this, properties2[3]);
    }

    @Override
    public final boolean isUseAdobeDevConfig() {
        return this.useAdobeDevConfigPref.getValue(this, properties2[4]);
    }

    @Override
    public final boolean isCheckForAppCenterUpdates() {
        return this.checkForAppCenterUpdatesPref.getValue(this, properties2[5]);
    }

    @Override
    public final void setCheckForAppCenterUpdates(boolean enabled) {
        // Reads and writes share index 5, so both use the same property reference.
        this.checkForAppCenterUpdatesPref.setBoolean(this, properties2[5], enabled);
    }

    @Override
    public final boolean isShowAppCenterUpdateMessage() {
        return this.showAppCenterUpdateMessagePref.getValue(this, properties2[6]);
    }

    @Override
    public final void dismissAppCenterUpdateMessage() {
        // Writes false only; nothing in this class sets the message flag back to true.
        this.showAppCenterUpdateMessagePref.setBoolean(this, properties2[6], false);
    }

    @Override
    public final boolean isShowOnboardingForTesting() {
        return this.showOnboardingForTestingPref.getValue(this, properties2[7]);
    }

    @Override
    public final void dismissOnboardingForTesting() {
        this.showOnboardingForTestingPref.setBoolean(this, properties2[7], false);
    }

    public AppSettings(Context context, Lazy<? extends SharedPreferences> prefs) {
        super(context, prefs);
        // Uses the prefs field inherited from the superclass; the sub-domain default is looked up
        // from a string resource once, at construction.
        this.apiSubDomainPref = new StringPref(this.prefs, "pref_api_sub_domain",
                context.getString(com.nbcuni.telemundostation.houston.R.string.regression_subdomain));
        this.showTestAdsPref = new BooleanPref(this.prefs, "pref_show_test_ads", false);
        this.useOneTrustDevEnvPref = new BooleanPref(this.prefs, "pref_use_one_trust_dev_env", false);
        this.useFwDevConfigPref = new BooleanPref(this.prefs, "pref_use_fw_dev_config", false);
        this.useAdobeDevConfigPref = new BooleanPref(this.prefs, "pref_use_adobe_dev_config", false);
        // Stored keys differ from property names (here pref_auto_update_check), and the key string
        // is what the pref is built with, so renaming a key points the setting at a different
        // stored entry.
        this.checkForAppCenterUpdatesPref = new BooleanPref(this.prefs, "pref_auto_update_check", false);
        // These two flags default to true, unlike the others, so they read true until their
        // dismiss methods run.
        this.showAppCenterUpdateMessagePref = new BooleanPref(this.prefs, "pref_auto_update_msg", true);
        this.showOnboardingForTestingPref = new BooleanPref(this.prefs, "pref_show_onboarding_for_testing", true);
    }
}
