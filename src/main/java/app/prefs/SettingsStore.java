/*
 * Contract for app-wide settings, extending GppSource and PreferenceStorage with typed getters and
 * setters for install and launch data, sessions, environment, locale, units, opt-out, tags, sync
 * state and dev-config flags. Some values have no setter here or can only be turned off through
 * dismiss methods, and three clear methods reset stored data at different scopes.
 */
package app.prefs;

import java.util.HashSet;
import java.util.Set;

public interface SettingsStore extends GppSource, PreferenceStorage {
    boolean isDebugBuild();

    String getAppName();

    void setAppName(String appName);

    boolean isInstalled();

    long getInstallTime();

    void setInstallTime(long installTime);

    int getLaunchVersion();

    void setLaunchVersion(int launchVersion);

    int getLaunchCount();

    void setLaunchCount(int launchCount);

    long getSessionStart();

    void setSessionStart(long sessionStart);

    int getSessionCount();

    void setSessionCount(int sessionCount);

    String getDeviceId();

    void setDeviceId(String deviceId);

    String getEnvironment();

    void setEnvironment(String environment);

    void resetEnvironment();

    long getUpdateTime();

    void setUpdateTime(long updateTime);

    String getToken();

    void setVersionCode(int versionCode);

    void setConsentSource(String consentSource);

    String getPrivacyString();

    void setPrivacyString(String privacyString);

    /**
     * This is the write side of the API sub-domain; getApiSubDomain2 is the matching read.
     */
    void setApiSubDomain(String subDomain);

    String getApiSubDomain2();

    // devconfig settings

    boolean isShowOnboardingForTesting();

    /**
     * Only turns the onboarding test flag off; no setter for that flag is declared here.
     */
    void dismissOnboardingForTesting();

    boolean isShowTestAds();

    boolean isUseOneTrustDevEnv();

    boolean isUseFwDevConfig();

    boolean isUseAdobeDevConfig();

    boolean isCheckForAppCenterUpdates();

    void setCheckForAppCenterUpdates(boolean checkForAppCenterUpdates);

    void setUseCustomConfig(boolean useCustomConfig);

    boolean isFirstLaunch();

    void setShowOnboarding(boolean showOnboarding);

    boolean isShowAppCenterUpdateMessage();

    /**
     * Like the onboarding flag, the update message can only be dismissed through this contract,
     * not switched back on.
     */
    void dismissAppCenterUpdateMessage();

    void clearSession();

    void clearCache();

    void clearAll();

    boolean isFahrenheit();

    void setFahrenheit(boolean fahrenheit);

    String getRegion();

    void setRegion(String region);

    String getLanguage();

    String getLanguageTag();

    void setLanguage(String language);

    void setLanguageTag(String languageTag);

    int getFontScale();

    void setFontScale(int fontScale);

    int getPriority();

    void setPriority(int priority);

    boolean isOptedOut();

    /**
     * isOptedOut and isOptedIn are separate queries, and setOptedOut is their only writer here.
     */
    boolean isOptedIn();

    void setOptedOut(boolean optedOut);

    String getDeviceIdentifier();

    Set<String> getTags();

    /**
     * Tags are read back as a Set<String> but written through a HashSet parameter.
     */
    void setTags(HashSet tags);

    void setSyncCount(int syncCount);

    int getSyncCount();

    void setLastSyncTime(long lastSyncTime);

    long getLastSyncTime();

    void setSyncIndex(int syncIndex);

    int getSyncIndex();

    String getBuildId();

    void setBuildId(String buildId);
}
