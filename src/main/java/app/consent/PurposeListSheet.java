/*
 * Copies a consent profile's decoded TC data from local preference files into the device's IAB
 * preference keys and the SDK's own consent stores. saveTcStringFromProfile is the entry point. It
 * finds the active sync group through getSyncGroups and stages each decoded field on one editor of
 * defaultPrefs. It then passes the raw digit strings to updateVendorConsents and
 * saveConsentablePurposes, and ends with syncCultureGroups. digitAt and putDigits turn those
 * strings into values keyed by 1-based position. Several steps repeat the same choice between a
 * per-profile ProfilePreferences and the shared default-user file, made by the
 * OT_ENABLE_MULTI_PROFILE check.
 */
package app.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;

import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.engine.ConsentValidator;
import util.JsonUtils;
import util.StringUtils;
import onetrust.preferences.ProfilePreferences;
import onetrust.preferences.ProfilePreferencesProvider;
import onetrust.preferences.ProfileStore;
import onetrust.profiles.UserPrefsNameBuilder;

/**
 * Keeps no state besides its four collaborators, created in the constructor; every method re-reads
 * preferences on each call, so results reflect what is stored at call time.
 */
public final class PurposeListSheet {

    public final Context context;
    /**
     * Read side: its preferencesProvider supplies the active vendor list, the consentable
     * purposes, the profile data and the sync group id, and it also saves the created and
     * last-updated dates.
     */
    public final ProfileStore profileStore;
    /**
     * Write side for the vendor list and the consentable purposes object, whose reads go through
     * profileStore.preferencesProvider instead.
     */
    public final ProfilePreferencesProvider preferenceStore;
    /**
     * The app's default SharedPreferences; the IAB keys from saveTcStringFromProfile are staged on
     * its editor, and its IABTCF_TCString value is what the profile's string is compared against.
     */
    public final SharedPreferences defaultPrefs;

    /**
     * Builds the profile store, the preference provider and the default preferences once from the
     * given context; nothing is read until a method runs.
     */
    public PurposeListSheet(@NonNull Context context) {
        this.context = context;
        this.profileStore = new ProfileStore(context);
        this.preferenceStore = new ProfilePreferencesProvider(context);
        this.defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Reads the digit at a 1-based position, e.g. source "0110", length 4, position 2 gives
     * charAt(1) = '1' and returns 1. Any position outside 1..length, or a null or empty source,
     * yields 0; callers pass -1 as length for empty strings, which also yields 0 for every
     * position. length must not exceed source.length(), and a non-digit character makes
     * Integer.parseInt throw NumberFormatException.
     */
    public static int digitAt(int position, int length, @Nullable String source) {
        if (source == null || StringUtils.isEmpty(source) || position <= 0 || position > length) {
            return 0;
        }
        return Integer.parseInt(String.valueOf(source.charAt(position - 1)));
    }

    /**
     * Writes one entry per position from startIndex to endIndex inclusive, keyed by the position
     * as a string, whatever the length of source; e.g. source "101", start 1, length 3, end 5
     * gives {"1":1,"2":0,"3":1,"4":0,"5":0}. Keys already in target are overwritten.
     */
    public static void putDigits(@Nullable String source, JSONObject target, int startIndex, int length, int endIndex) throws JSONException {
        for (int i = startIndex; i <= endIndex; i++) {
            target.put(String.valueOf(i), digitAt(i, length, source));
        }
    }

    /**
     * Re-applies the stored culture-domain group data. It passes the Groups array to
     * GroupConsentApplier only when OTT_CULTURE_DOMAIN_DATA holds a non-empty JSON object that
     * ConsentValidator accepts.
     */
    public final void syncCultureGroups() throws JSONException {
        JSONObject cultureDomainData;
        SharedPreferences defaultUserPrefs = context.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
        SharedPreferences multiProfilePrefs = context.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
        boolean multiProfileEnabled = androidx.compose.foundation.g_2.b(Boolean.FALSE, multiProfilePrefs, "OT_ENABLE_MULTI_PROFILE");
        String cultureDomainString = "";
        SharedPreferences profilePrefs;
        boolean useProfilePrefs;
        // When the multi-profile check passes, the read goes to a ProfilePreferences built for
        // OT_ACTIVE_PROFILE_ID; otherwise the default-user file is read directly.
        if (multiProfileEnabled) {
            String activeProfileId = defaultUserPrefs.getString("OT_ACTIVE_PROFILE_ID", "");
            profilePrefs = new ProfilePreferences(context, defaultUserPrefs, activeProfileId);
            useProfilePrefs = true;
        } else {
            profilePrefs = null;
            useProfilePrefs = false;
        }
        try {
            String storedData = (useProfilePrefs ? profilePrefs : defaultUserPrefs).getString("OTT_CULTURE_DOMAIN_DATA", "");
            JSONObject storedObject = null;
            // A parse failure is caught and treated like missing data, so malformed storage ends
            // the method at the emptiness check below rather than throwing.
            if (!StringUtils.isEmpty(storedData)) {
                try {
                    storedObject = new JSONObject(storedData);
                } catch (JSONException e) {
                    OTLogger.a(6, "OneTrust", "error while returning culture domain data, err: " + e.getMessage());
                }
            }
            if (storedObject == null) {
                storedObject = new JSONObject();
            }
            // An empty object leaves cultureDomainString empty, which also makes the method return
            // without applying anything.
            if (storedObject.length() > 0) {
                cultureDomainString = storedObject.toString();
            }
        } catch (Exception e) {
            androidx.activity.a_2.e(e, new StringBuilder("empty data as SDK not yet initialized "), 3, "OneTrust");
        }
        if (StringUtils.isEmpty(cultureDomainString)) {
            return;
        }
        // Parsed again from the string; a missing or non-array Groups entry makes getJSONArray
        // throw JSONException out of this method.
        cultureDomainData = new JSONObject(cultureDomainString);
        ConsentValidator consentValidator = new ConsentValidator(context);

        if (consentValidator.isValid(cultureDomainData)) {
            GroupConsentApplier groupConsentApplier = new GroupConsentApplier(context);
            groupConsentApplier.apply(cultureDomainData.getJSONArray("Groups"), false, new JSONObject());
        }
    }

    public final void updateVendorConsents(@Nullable String vendorConsents, @Nullable String vendorLi) throws JSONException {
        // An empty string gets length -1, so digitAt returns 0 for every vendor and any stored 1
        // is turned into 0 rather than skipped.
        int consentsLength = StringUtils.isEmpty(vendorConsents) ? -1 : vendorConsents.length();
        int liLength = StringUtils.isEmpty(vendorLi) ? -1 : vendorLi.length();
        String active = profileStore.preferencesProvider.getPreferences().getString("OT_IAB_ACTIVE_VENDORLIST", null);
        JSONObject vendorList = StringUtils.isEmpty(active) ? null : new JSONObject(active);

        // Without a stored active vendor list the method returns without writing anything.
        if (vendorList == null) {
            OTLogger.a(4, "IABTCStringParser", "Empty vendor array, not updating the vendor status. Vendor status will be updated once vendor details fetched.");
            return;
        }

        boolean modified = false;
        Iterator<String> keys = vendorList.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Each entry must be an object with an integer id, which serves as the 1-based
            // position in both strings; otherwise getJSONObject or getInt throws and no changes
            // are saved.
            JSONObject vendor = vendorList.getJSONObject(key);
            int vendorId = vendor.getInt("id");

            // optInt yields -1 for a missing or non-numeric consent, so only fields already
            // holding 0 or more are rewritten. Example: id 3, consent 0 and vendorConsents "0010"
            // give digitAt(3, 4, ...) = 1, so consent becomes 1.
            int currentConsent = vendor.optInt("consent", -1);
            boolean consentChanged = false;
            if (currentConsent >= 0) {
                int fromStrings = digitAt(vendorId, consentsLength, vendorConsents);
                if (fromStrings != currentConsent) {
                    vendor.put("consent", fromStrings);
                    consentChanged = true;
                }
            }

            // Legitimate interest follows the same rule, read from vendorLi with its own length.
            int currentLi = vendor.optInt("legIntStatus", -1);
            boolean liChanged = false;
            if (currentLi >= 0) {
                int fromStrings = digitAt(vendorId, liLength, vendorLi);
                if (fromStrings != currentLi) {
                    vendor.put("legIntStatus", fromStrings);
                    liChanged = true;
                }
            }

            if (consentChanged || liChanged) {
                modified = true;
                // Putting the vendor back under its existing key leaves the key set unchanged, so
                // the keys iterator stays valid.
                vendorList.put(key, vendor);
            }
        }

        // The changed list is handed to b_2.e with an editor from preferenceStore only when at
        // least one vendor changed.
        if (modified) {
            androidx.compose.material.b_2.e(vendorList, preferenceStore.getPreferences().edit(), "OT_IAB_ACTIVE_VENDORLIST");
        }
    }

    /**
     * Expands purpose consents, purpose legitimate interests and special feature
     * opt-ins into objects keyed by 1-based position ({@code {"1":0,...,"N":1}})
     * and persists them under {@code OTT_IAB_CONSENTABLE_PURPOSES}, updating the
     * stored object in place. Positions the given string does not cover read as
     * {@code 0}.
     *
     * @param purposesTcString             purpose consents string (may be null/empty)
     * @param publisherLegitPurposesString purpose legitimate interests string (may be null/empty)
     * @param spFeatureOptinsString        special-feature optins string (may be null/empty)
     * @throws JSONException when a JSON operation is invalid
     */
    public final void saveConsentablePurposes(@Nullable String purposesTcString,
                                              @Nullable String publisherLegitPurposesString,
                                              @Nullable String spFeatureOptinsString) throws JSONException {
        // Null and empty strings get length -1, so digitAt yields 0 at every position for them.
        int purposesLen = purposesTcString == null || StringUtils.isEmpty(purposesTcString) ? -1 : purposesTcString.length();
        int liLen = publisherLegitPurposesString == null || StringUtils.isEmpty(publisherLegitPurposesString) ? -1 : publisherLegitPurposesString.length();
        int sfLen = spFeatureOptinsString == null || StringUtils.isEmpty(spFeatureOptinsString) ? -1 : spFeatureOptinsString.length();

        String stored = profileStore.preferencesProvider.getPreferences().getString("OTT_IAB_CONSENTABLE_PURPOSES", "");
        JSONObject existing = StringUtils.isEmpty(stored) ? null : new JSONObject(stored);
        if (existing == null) {
            existing = new JSONObject();
        }

        // Fresh objects replace the three sections wholesale, while any other keys already in the
        // stored object are kept.
        JSONObject newPurposes = new JSONObject();
        JSONObject newLiPurposes = new JSONObject();
        JSONObject newSpFeatures = new JSONObject();
        putDigits(purposesTcString, newPurposes, 1, purposesLen, 11);
        // Legitimate interests start at position 2, so no "1" key is written for them; purposes
        // cover 1 to 11 and special features 1 to 2. E.g. purposes "1101" gives 1, 1, 0, 1 for
        // keys 1 to 4 and 0 for keys 5 to 11.
        putDigits(publisherLegitPurposesString, newLiPurposes, 2, liLen, 11);
        putDigits(spFeatureOptinsString, newSpFeatures, 1, sfLen, 2);

        existing.put("purposes", newPurposes);
        existing.put("purposeLegitimateInterests", newLiPurposes);
        existing.put("special_feature_opt_ins", newSpFeatures);

        // Handed to b_2.e with an editor from preferenceStore, while the read above came from
        // profileStore's provider.
        androidx.compose.material.b_2.e(existing, preferenceStore.getPreferences().edit(), "OTT_IAB_CONSENTABLE_PURPOSES");
    }

    /**
     * Returns fetch.syncGroups from the stored OT_PROFILE_DATA, or an empty object when the data
     * is missing or unparseable or lacks either level, so the result is never null. A fetch or
     * syncGroups value that is not an object still makes getJSONObject throw JSONException.
     */
    @NonNull
    public final JSONObject getSyncGroups() throws JSONException {
        JSONObject syncGroup = new JSONObject();
        JSONObject profileData = null;
        try {
            String profileDataString = profileStore.preferencesProvider.getPreferences().getString("OT_PROFILE_DATA", "");
            if (!StringUtils.isEmpty(profileDataString)) {
                profileData = new JSONObject(profileDataString);
            }
        } catch (JSONException e) {
            androidx.compose.foundation.h_2.e(e, new StringBuilder("error while getting profile data json, err: "), 6, "OneTrust");
        }
        if (profileData == null) {
            profileData = new JSONObject();
        }

        if (profileData.has("fetch")) {
            JSONObject fetch = profileData.getJSONObject("fetch");
            if (fetch.has("syncGroups")) {
                syncGroup = fetch.getJSONObject("syncGroups");
            }
        }
        return syncGroup;
    }

    /**
     * Copies the active sync group's decoded TC data into IAB keys, then refreshes the stored
     * vendor list, consentable purposes and culture groups. It then applies the group's gacString
     * separately from the TC data. Nothing is written when no OT_SYNC_GROUP_ID is stored or the
     * sync groups have no entry for it.
     */
    public final void saveTcStringFromProfile() throws JSONException {
        String syncGroupId = profileStore.preferencesProvider.getPreferences().getString("OT_SYNC_GROUP_ID", "");
        if (StringUtils.isEmpty(syncGroupId)) {
            syncGroupId = "";
        }

        // With no sync group id there is nothing to look up, so the method ends before touching
        // any preferences.
        if (StringUtils.isEmpty(syncGroupId)) {
            return;
        }

        JSONObject syncGroups = getSyncGroups();

        if (!syncGroups.has(syncGroupId)) {
            return;
        }

        JSONObject syncGrp = syncGroups.getJSONObject(syncGroupId);
        // Everything up to syncCultureGroups runs only when the group carries tcStringV2Decoded;
        // the gacString step after this block runs either way.
        if (syncGrp.has("tcStringV2Decoded")) {
            JSONObject tcData = syncGrp.getJSONObject("tcStringV2Decoded");
            // The IAB keys below are only staged on this editor and committed together by the
            // apply call further down; an exception before that point leaves them unwritten.
            SharedPreferences.Editor iabSharedPref = defaultPrefs.edit();

            SharedPreferences defaultUserPrefs = context.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
            SharedPreferences multiProfilePrefs = context.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
            SharedPreferences profilePrefs;
            boolean useProfilePrefs;
            // Same profile-or-default choice as in syncCultureGroups, here for reading
            // OT_MOBILE_DATA.
            if (androidx.compose.foundation.g_2.b(Boolean.FALSE, multiProfilePrefs, "OT_ENABLE_MULTI_PROFILE")) {
                String activeProfileId = defaultUserPrefs.getString("OT_ACTIVE_PROFILE_ID", "");
                profilePrefs = new ProfilePreferences(context, defaultUserPrefs, activeProfileId);
                useProfilePrefs = true;
            } else {
                useProfilePrefs = false;
                profilePrefs = null;
            }

            JSONObject mobileData = null;
            try {
                String mobileDataString = (useProfilePrefs ? profilePrefs : defaultUserPrefs).getString("OT_MOBILE_DATA", "");
                if (!StringUtils.isEmpty(mobileDataString)) {
                    mobileData = new JSONObject(mobileDataString);
                }
            } catch (JSONException e) {
                androidx.compose.foundation.h_2.e(e, new StringBuilder("error while getting mobile data json, err: "), 6, "OneTrust");
            }
            // Missing or unreadable mobile data counts as an empty object, which leaves GPP
            // disabled.
            if (mobileData == null) {
                mobileData = new JSONObject();
            }

            JSONObject gppData = mobileData.optJSONObject("gppData");
            JSONObject gppGeneral;
            boolean gppEnabled;
            // GPP counts as enabled only when gppData and its general object are both non-empty
            // and general.isEnabled is true; optBoolean yields false when that key is absent.
            if (!JsonUtils.isEmpty(gppData) && !JsonUtils.isEmpty(gppGeneral = gppData.optJSONObject("general"))) {
                gppEnabled = gppGeneral.optBoolean("isEnabled");
            } else {
                gppEnabled = false;
            }

            // With GPP enabled the values are stored under the IABGPP_TCFEU2 keys
            String cmpSdkIdKey;
            String policyVersionKey;
            String purposesKey;
            String purposeLegitIntsKey;
            String tcStringKey;
            String specialFeatureOptinsKey;
            String vendorsKey;
            String vendorLegitIntsKey;
            String nonStandardStacksKey;
            String nonStandardTextsKey;
            String gdprAppliesKey;
            String purposeOneTreatmentKey;
            String publisherCcKey;
            String cmpSdkVersionKey;
            if (gppEnabled) {
                cmpSdkIdKey = "IABGPP_TCFEU2_CmpSdkID";
                cmpSdkVersionKey = "IABGPP_TCFEU2_CmpSdkVersion";
                nonStandardStacksKey = "IABGPP_TCFEU2_UseNonStandardStacks";
                nonStandardTextsKey = "IABGPP_TCFEU2_UseNonStandardTexts";
                gdprAppliesKey = "IABGPP_TCFEU2_gdprApplies";
                purposeOneTreatmentKey = "IABGPP_TCFEU2_PurposeOneTreatment";
                publisherCcKey = "IABGPP_TCFEU2_PublisherCC";
                specialFeatureOptinsKey = "IABGPP_TCFEU2_SpecialFeaturesOptIns";
                vendorsKey = "IABGPP_TCFEU2_VendorConsents";
                vendorLegitIntsKey = "IABGPP_TCFEU2_VendorLegitimateInterests";
                policyVersionKey = "IABGPP_TCFEU2_PolicyVersion";
                purposesKey = "IABGPP_TCFEU2_PurposeConsents";
                purposeLegitIntsKey = "IABGPP_TCFEU2_PurposeLegitimateInterests";
                // In GPP mode the full string goes to IABGPP_2_String rather than to a
                // TCFEU2-prefixed key.
                tcStringKey = "IABGPP_2_String";
            } else {
                cmpSdkIdKey = "IABTCF_CmpSdkID";
                cmpSdkVersionKey = "IABTCF_CmpSdkVersion";
                nonStandardStacksKey = "IABTCF_UseNonStandardStacks";
                nonStandardTextsKey = "IABTCF_UseNonStandardTexts";
                gdprAppliesKey = "IABTCF_gdprApplies";
                purposeOneTreatmentKey = "IABTCF_PurposeOneTreatment";
                publisherCcKey = "IABTCF_PublisherCC";
                specialFeatureOptinsKey = "IABTCF_SpecialFeaturesOptIns";
                vendorsKey = "IABTCF_VendorConsents";
                vendorLegitIntsKey = "IABTCF_VendorLegitimateInterests";
                tcStringKey = "IABTCF_TCString";
                policyVersionKey = "IABTCF_PolicyVersion";
                purposesKey = "IABTCF_PurposeConsents";
                purposeLegitIntsKey = "IABTCF_PurposeLegitimateInterests";
            }

            // These hold the raw strings found below; any left null is treated as empty by the
            // update calls after apply.
            String vendorConsents;
            String vendorLI;
            String purposesTcString;
            String publisherLegitPurposesString;
            String spFeatureOptinsString = null;

            // Integers go through getInt and booleans are stored as 1 or 0; a value that cannot be
            // read as the expected type throws JSONException and ends the method before apply.
            if (tcData.has("cmpId")) {
                iabSharedPref.putInt(cmpSdkIdKey, tcData.getInt("cmpId"));
            }
            if (tcData.has("cmpVersion")) {
                iabSharedPref.putInt(cmpSdkVersionKey, tcData.getInt("cmpVersion"));
            }

            if (tcData.has("tcfPolicyVersion")) {
                iabSharedPref.putInt(policyVersionKey, tcData.getInt("tcfPolicyVersion"));
            }

            // The template flag from profileStore decides which key receives the
            // useNonStandardStacks value: the non-standard-texts key when it is set, the stacks
            // key otherwise.
            boolean iab2V2TypeFlag = profileStore.preferencesProvider.getPreferences().getBoolean("IS_IAB2_V2_TEMPLATE_FLAG", false);
            OTLogger.a(Log.DEBUG, "IAB2V2Flow", "Is iab2V2TypeFlag = " + iab2V2TypeFlag);
            if (iab2V2TypeFlag) {
                if (tcData.has("useNonStandardStacks")) {
                    iabSharedPref.putInt(nonStandardTextsKey, tcData.getBoolean("useNonStandardStacks") ? 1 : 0);
                }
            } else {
                if (tcData.has("useNonStandardStacks")) {
                    iabSharedPref.putInt(nonStandardStacksKey, tcData.getBoolean("useNonStandardStacks") ? 1 : 0);
                }
            }

            if (tcData.has("gdprApplies")) {
                iabSharedPref.putInt(gdprAppliesKey, tcData.getBoolean("gdprApplies") ? 1 : 0);
            }

            if (tcData.has("purposeOneTreatment")) {
                iabSharedPref.putInt(purposeOneTreatmentKey, tcData.getBoolean("purposeOneTreatment") ? 1 : 0);
            }

            if (tcData.has("publisherCC")) {
                iabSharedPref.putString(publisherCcKey, tcData.getString("publisherCC"));
            }

            // The comparison always reads the plain IABTCF_TCString key, even in GPP mode. A
            // profile string that differs from it or has no device value to match sets
            // OT_SHOW_SYNC_NOTIFICATION in the active profile or the default-user file.
            String deviceTcString = defaultPrefs.getString("IABTCF_TCString", "");
            if (tcData.has("tcString") && !tcData.optString("tcString", "").equals(deviceTcString)) {
                OTLogger.a(Log.DEBUG, "IABTCStringParser", "TC string in device and consent profile do not match, updated value");
                SharedPreferences notificationDefaultPrefs = context.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                SharedPreferences notificationCheckPrefs = context.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                Boolean multiProfileDefault = Boolean.FALSE;
                boolean useNotificationProfilePrefs;
                SharedPreferences notificationProfilePrefs;
                if (androidx.compose.foundation.g_2.b(multiProfileDefault, notificationCheckPrefs, "OT_ENABLE_MULTI_PROFILE")) {
                    String profileId = notificationDefaultPrefs.getString("OT_ACTIVE_PROFILE_ID", "");
                    notificationProfilePrefs = new ProfilePreferences(context, notificationDefaultPrefs, profileId);
                    useNotificationProfilePrefs = true;
                } else {
                    notificationProfilePrefs = null;
                    useNotificationProfilePrefs = false;
                }
                SharedPreferences defPref = context.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                if (androidx.compose.foundation.g_2.b(multiProfileDefault,
                        context.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0),
                        "OT_ENABLE_MULTI_PROFILE")) {
                    String profileId = defPref.getString("OT_ACTIVE_PROFILE_ID", "");
                    SharedPreferences userPref = context.getSharedPreferences("com.onetrust.otpublishers.headless.preference.OTT_USER_"
                            + new UserPrefsNameBuilder(context).build(profileId), 0);
                    defPref.edit();
                    userPref.edit();
                }
                SharedPreferences secondDefPref = context.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                if (androidx.compose.foundation.g_2.b(multiProfileDefault,
                        context.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0),
                        "OT_ENABLE_MULTI_PROFILE")) {
                    String profileId = secondDefPref.getString("OT_ACTIVE_PROFILE_ID", "");
                    SharedPreferences userPref = context.getSharedPreferences("com.onetrust.otpublishers.headless.preference.OTT_USER_"
                            + new UserPrefsNameBuilder(context).build(profileId), 0);
                    secondDefPref.edit();
                    userPref.edit();
                }

                OTLogger.a(Log.DEBUG, "ContentValues", "saveSyncNotificationShowFlag: true");
                (useNotificationProfilePrefs ? notificationProfilePrefs : notificationDefaultPrefs).edit().putInt("OT_SHOW_SYNC_NOTIFICATION", 12).apply();
            }

            // Like the other fields, the new string is only staged here and reaches defaultPrefs
            // at the apply call below.
            if (tcData.has("tcString")) {
                String tcString = tcData.getString("tcString");
                iabSharedPref.putString(tcStringKey, tcString);
            }

            // Kept for saveConsentablePurposes, which expands special-feature positions 1 and 2.
            if (tcData.has("specialFeatureOptins")) {
                spFeatureOptinsString = tcData.getString("specialFeatureOptins");
                iabSharedPref.putString(specialFeatureOptinsKey, spFeatureOptinsString);
            }

            purposesTcString = null;
            publisherLegitPurposesString = null;
            // purpose.consents and purpose.legitimateInterests are stored as IAB keys and also
            // kept for saveConsentablePurposes.
            if (tcData.has("purpose")) {
                JSONObject purpose = tcData.getJSONObject("purpose");
                if (purpose.has("consents")) {
                    purposesTcString = purpose.getString("consents");
                    iabSharedPref.putString(purposesKey, purposesTcString);
                }

                if (purpose.has("legitimateInterests")) {
                    publisherLegitPurposesString = purpose.getString("legitimateInterests");
                    iabSharedPref.putString(purposeLegitIntsKey, publisherLegitPurposesString);
                }
            }

            vendorConsents = null;
            vendorLI = null;
            // The vendor strings are stored as IAB keys and kept for updateVendorConsents.
            if (tcData.has("vendor")) {
                JSONObject vendor = tcData.getJSONObject("vendor");
                if (vendor.has("consents")) {
                    vendorConsents = vendor.getString("consents");
                    iabSharedPref.putString(vendorsKey, vendorConsents);
                }
                if (vendor.has("legitimateInterests")) {
                    vendorLI = vendor.getString("legitimateInterests");
                    iabSharedPref.putString(vendorLegitIntsKey, vendor.getString("legitimateInterests"));
                }
            }

            String publisherConsents;
            String publisherLegitInts;
            String pubCustomPurposeConsents;
            String pubCustomPurposeLegitInts;
            String pubRestrictions;
            // The publisher keys follow the same GPP or plain naming as the keys chosen above.
            if (gppEnabled) {
                publisherConsents = "IABGPP_TCFEU2_PublisherConsent";
                publisherLegitInts = "IABGPP_TCFEU2_PublisherLegitimateInterests";
                pubCustomPurposeConsents = "IABGPP_TCFEU2_PublisherCustomPurposesConsents";
                pubCustomPurposeLegitInts = "IABGPP_TCFEU2_PublisherCustomPurposesLegitimateInterests";
                pubRestrictions = "IABGPP_TCFEU2_PublisherRestrictions";
            } else {
                publisherConsents = "IABTCF_PublisherConsent";
                publisherLegitInts = "IABTCF_PublisherLegitimateInterests";
                pubCustomPurposeConsents = "IABTCF_PublisherCustomPurposesConsents";
                pubCustomPurposeLegitInts = "IABTCF_PublisherCustomPurposesLegitimateInterests";
                pubRestrictions = "IABTCF_PublisherRestrictions";
            }

            // Publisher fields are written only when present; absent ones leave any earlier value
            // in defaultPrefs as it was.
            if (tcData.has("publisher")) {
                JSONObject pub = tcData.getJSONObject("publisher");
                String restrictionId;
                String prefKey;

                if (pub.has("restrictions")) {
                    JSONObject restrictions = pub.getJSONObject("restrictions");

                    // Restrictions are looked up only for ids "1" to "11"; each present one is
                    // stored under the key a_2.c returns for the prefix and id, and any other ids
                    // in the object are ignored.
                    for (int i = 1; i <= 11; i++) {
                        restrictionId = String.valueOf(i);
                        prefKey = androidx.browser.browseractions.a_2.c(pubRestrictions, restrictionId);
                        if (restrictions.has(restrictionId)) {
                            iabSharedPref.putString(prefKey, restrictions.getString(restrictionId));
                        }

                    }
                }

                if (pub.has("consents")) {
                    iabSharedPref.putString(publisherConsents, pub.getString("consents"));
                }

                if (pub.has("legitimateInterests")) {
                    iabSharedPref.putString(publisherLegitInts, pub.getString("legitimateInterests"));
                }

                if (pub.has("customPurpose")) {
                    JSONObject pubCustomPurpose = pub.getJSONObject("customPurpose");
                    if (pubCustomPurpose.has("consents")) {
                        iabSharedPref.putString(pubCustomPurposeConsents, pubCustomPurpose.getString("consents"));
                    }

                    if (pubCustomPurpose.has("legitimateInterests")) {
                        iabSharedPref.putString(pubCustomPurposeLegitInts, pubCustomPurpose.getString("legitimateInterests"));
                    }
                }
            }

            // apply updates the in-memory values at once and writes to disk in the background.
            iabSharedPref.apply();

            // Date failures are caught here so they do not stop the vendor, purpose and culture
            // updates that follow.
            try {
                if (tcData.has("created")) {
                    profileStore.saveCreated(tcData.getString("created"));
                }
                if (tcData.has("lastUpdated")) {
                    profileStore.saveLastUpdated(tcData.getString("lastUpdated"));
                }
            } catch (JSONException e) {
                androidx.compose.foundation.h_2.e(e,
                        new StringBuilder("Error on saving tcstring created and updated date. Error msg = "), 6,
                        "IABTCStringParser");
            }

            // These run after apply with the strings captured above; a null string resets the
            // matching positions to 0.
            updateVendorConsents(vendorConsents, vendorLI);
            saveConsentablePurposes(purposesTcString, publisherLegitPurposesString, spFeatureOptinsString);

            // isServiceSpecific goes to the active profile file when the multi-profile check
            // passes, else to the default-user file.
            if (tcData.has("isServiceSpecific")) {
                boolean isServiceSpecific = tcData.getBoolean("isServiceSpecific");
                OTLogger.a(Log.DEBUG, "IABTCStringParser", "saving IsServiceSpecific value: " + isServiceSpecific);
                SharedPreferences serviceDefaultPrefs = context.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                SharedPreferences serviceCheckPrefs = context.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                SharedPreferences serviceProfilePrefs;
                boolean useServiceProfilePrefs;
                if (androidx.compose.foundation.g_2.b(Boolean.FALSE, serviceCheckPrefs, "OT_ENABLE_MULTI_PROFILE")) {
                    String profileId = serviceDefaultPrefs.getString("OT_ACTIVE_PROFILE_ID", "");
                    serviceProfilePrefs = new ProfilePreferences(context, serviceDefaultPrefs, profileId);
                    useServiceProfilePrefs = true;
                } else {
                    useServiceProfilePrefs = false;
                    serviceProfilePrefs = null;
                }
                (useServiceProfilePrefs ? serviceProfilePrefs : serviceDefaultPrefs).edit().putBoolean("isServiceSpecific", isServiceSpecific).apply();
            }

            // Culture groups are re-applied last, after the vendor and purpose data are saved.
            syncCultureGroups();
        }

        // Runs whether or not the group had decoded TC data, and only when the mobile data sets
        // UseGoogleVendors and the group has a non-empty gacString.
        if (profileStore.getMobileData().optBoolean("UseGoogleVendors", false) && syncGrp.has("gacString")) {
            String gacStringFromSyncGroups = syncGrp.getString("gacString");
            if (gacStringFromSyncGroups != null && !StringUtils.isEmpty(gacStringFromSyncGroups)) {
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString("IABTCF_AddtlConsent", gacStringFromSyncGroups).apply();

                // Starts empty, so an empty stored string skips the vendor update below.
                String[] addtlConsentVendorIds = {};
                // Read back from the default preferences just edited; apply has already updated
                // the in-memory value, so this returns the new string.
                String addtlConsentString = PreferenceManager.getDefaultSharedPreferences(context).getString("IABTCF_AddtlConsent", "");

                if (addtlConsentString != null && !StringUtils.isEmpty(addtlConsentString)) {
                    // The ids are the dot-separated part after the last '~'; e.g. "2~1.35.41"
                    // gives index 1, substring "1.35.41" and ids ["1","35","41"]. With no '~' the
                    // index is -1 and the whole string is split.
                    int startIndex = addtlConsentString.lastIndexOf("~");
                    addtlConsentVendorIds = addtlConsentString.substring(startIndex + 1).split("\\.");
                }

                if (addtlConsentVendorIds.length > 0) {
                    SharedPreferences vendorDefaultPrefs = context.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                    SharedPreferences vendorCheckPrefs = context.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                    SharedPreferences vendorProfilePrefs;
                    boolean useVendorProfilePrefs = true;
                    // Same profile-or-default choice, here for reading
                    // OT_GOOGLE_ACTIVE_VENDOR_LIST; a parse error is caught and treated as no
                    // list.
                    if (androidx.compose.foundation.g_2.b(Boolean.FALSE, vendorCheckPrefs, "OT_ENABLE_MULTI_PROFILE")) {
                        String profileId = vendorDefaultPrefs.getString("OT_ACTIVE_PROFILE_ID", "");
                        vendorProfilePrefs = new ProfilePreferences(context, vendorDefaultPrefs, profileId);
                    } else {
                        useVendorProfilePrefs = false;
                        vendorProfilePrefs = null;
                    }

                    JSONObject activeVendorsObject;
                    try {
                        String activeVendorsString = (useVendorProfilePrefs ? vendorProfilePrefs : vendorDefaultPrefs)
                                .getString("OT_GOOGLE_ACTIVE_VENDOR_LIST", null);
                        if (!StringUtils.isEmpty(activeVendorsString)) {
                            activeVendorsObject = new JSONObject(activeVendorsString);
                        } else {
                            activeVendorsObject = null;
                        }
                    } catch (JSONException e) {
                        androidx.compose.foundation.h_2.e(e,
                                new StringBuilder("error while getting culture data json on getActiveGoogleVendors, err: "),
                                6, "OneTrust");
                        activeVendorsObject = null;
                    }

                    // Each entry that is a non-empty object with consent other than -1 gets
                    // consent 1 if its key is among the ids and 0 otherwise. Keys are compared as
                    // whole strings, so "35" matches only "35".
                    if (activeVendorsObject != null) {
                        try {
                            for (int i = 0; i < activeVendorsObject.length(); i++) {
                                String key = activeVendorsObject.names().get(i).toString();
                                JSONObject vendor = activeVendorsObject.getJSONObject(key);

                                // A vendor without an integer consent makes getInt throw; the
                                // catch below then ends the loop, and vendors saved before it keep
                                // their changes.
                                if (vendor.length() > 0 && vendor.getInt("consent") != -1) {
                                    if (Arrays.asList(addtlConsentVendorIds).contains(key))
                                        vendor.put("consent", 1);
                                    else
                                        vendor.put("consent", 0);

                                    // The whole list is saved after each changed vendor, so each
                                    // write carries every change made so far.
                                    activeVendorsObject.put(key, vendor);
                                    SharedPreferences vendorListPrefs = context.getSharedPreferences(
                                            "com.onetrust.otpublishers.headless.preference" + "OTT_DEFAULT_USER", 0);
                                    SharedPreferences vendorListProfilePrefs;
                                    boolean useVendorListProfilePrefs;
                                    // This choice reads OT_ENABLE_MULTI_PROFILE as a string and
                                    // tests it with StringBooleans.isTrue, unlike the other
                                    // profile choices in this class.
                                    if (StringBooleans.isTrue(context.getSharedPreferences(
                                            "com.onetrust.otpublishers.headless.preference" + "OTT_DEFAULT_USER", 0)
                                            .getString("OT_ENABLE_MULTI_PROFILE", Boolean.FALSE.toString()))) {
                                        String profileId = vendorListPrefs.getString("OT_ACTIVE_PROFILE_ID", "");
                                        vendorListProfilePrefs = new ProfilePreferences(context, vendorListPrefs, profileId);
                                        useVendorListProfilePrefs = true;
                                    } else {
                                        useVendorListProfilePrefs = false;
                                        vendorListProfilePrefs = null;
                                    }
                                    if (useVendorListProfilePrefs) {
                                        vendorListPrefs = vendorListProfilePrefs;
                                    }
                                    vendorListPrefs.edit()
                                            .putString("OT_GOOGLE_ACTIVE_VENDOR_LIST", activeVendorsObject.toString()).apply();
                                }
                            }
                        } catch (JSONException e) {
                            androidx.compose.foundation.h_2.e(e,
                                    new StringBuilder("Saved active google vendor list not found."), 3, "IABHelper");
                        }
                    }
                }
            }
        }
    }
}
