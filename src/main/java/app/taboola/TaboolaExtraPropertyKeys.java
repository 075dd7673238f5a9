/*
 * Maps each TBLExtraProperty constant to the string key that names it. The fifteen listed
 * constants have keys; any other constant is logged and mapped to an empty string.
 */
package app.taboola;

import com.taboola.android.utils.TBLExtraProperty;

import sdk.SdkInitializer;

public final class TaboolaExtraPropertyKeys {
    public static String getPropertyKey(TBLExtraProperty property) {
        // A null property throws NullPointerException here, because switching on an enum
        // dereferences it.
        switch (property) {
            case HOST_NAME:
                return "TBBaseHostOverride";
            case ENABLE_OMSDK:
                return "omsdk";
            case DISABLE_ANR_HANDLER:
                return "disableAnrHandler";
            case VISIBLE_CHECK_HIDDEN_WIDGET:
                return "visibleCheckHiddenWidget";
            case ALLOW_FILE_ACCESS:
                return "allowFileAccess";
            case KEEP_VIEW_ID:
                return "keepViewId";
            case SHOW_HOME_PAGE_DEBUG_UI:
                return "showHomePageDebugUI";
            case AUTO_COLLAPSE_ON_ERROR:
                return "autoCollapseOnError";
            case OVERRIDE_IMAGE_LOAD:
                return "overrideImageLoad";
            case ENABLE_STORIES:
                return "enableStories";
            case DETAILED_ERROR_CODES:
                return "detailedErrorCodes";
            // Several keys differ from their constant names, as here and for
            // DISABLE_LOCATION_COLLECTION, so a new case must use the key its reader expects.
            case FEATURE_FORCE_CLICK_ON_APP:
                return "shouldOpenClickOnPackage";
            case ALLOW_AUDIENCE_EXCHANGE_CLICK_OVERRIDE:
                return "allowAudienceExchangeClickOverride";
            case DISABLE_LOCATION_COLLECTION:
                return "stopFunctionalityCL";
            case DISABLE_WIDGET_HEIGHT_LIMITATION:
                return "disableWidgetHeightLimitation";
            // Callers receive an empty string for an unlisted constant and need to treat it as no
            // key.
            default:
                SdkInitializer.error("d", String.format("Property %s not recognized.", property.name()));
                return "";
        }
    }
}
