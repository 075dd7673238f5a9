package model

import theme.BannerStyle
import theme.SdkConfig

/**
 * What the consent banner shows, as read from the banner data: the preferences text
 * (AlertMoreInfoText), the accept-all text (AlertAllowCookiesText), the reject-all button, whether
 * the preferences opener is a link, the colors, the IAB and DPD texts, and the merged theme.
 */
data class BannerUiState(
    val preferencesText: String?,
    val acceptAllText: String?,
    val showRejectAll: Boolean,
    val rejectAllText: String?,
    val showSettingsLink: Boolean,
    val mpButtonColor: String?,
    val mpButtonTextColor: String?,
    val textColor: String?,
    val buttonColor: String?,
    val buttonTextColor: String?,
    val backgroundColor: String?,
    val linksTextColor: String?,
    val showAcceptButton: Boolean,
    val showPreferences: Boolean,
    val additionalDescPlacement: String?,
    val isIabEnabled: Boolean,
    val iabType: String?,
    val dpdTitle: String?,
    val dpdDescription: String?,
    val theme: BannerStyle?,
    val sdkConfig: SdkConfig?
)
