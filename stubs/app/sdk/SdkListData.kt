// Stand-in for the consent SDK's SDK-list screen data (OneTrust native SDK UI model, not served by
// the registry): the colours and texts of the SDK list, read from the preference-center data the SDK
// downloaded (its Pc* keys), with the SDK's defaults where a key is missing.
package app.sdk

import org.json.JSONObject

class SdkListData(
    val backgroundColor: String = "#FFFFFF",
    val backButtonColor: String = "#696969",
    val toggleContentDescription: String = "",
    val toggleTextProperty: TextProperty = TextProperty(),
    val headerProperty: TextProperty = TextProperty(textColor = "#696969"),
    val uiProperty: UiProperty = UiProperty(),
    val searchBarProperty: SearchBarProperty = SearchBarProperty(),
) {
    class TextProperty(val text: String = "", val textColor: String = "")
    class BackButtonProperty(val contentDescription: String? = null)
    class UiProperty(val backButtonProperty: BackButtonProperty = BackButtonProperty())
    class SearchBarProperty(
        val placeHolderText: String = "",
        val textColor: String? = null,
        val placeHolderTextColor: String? = null,
        val iconColor: String? = null,
        val closeIconColor: String? = null,
        val borderWidth: String? = null,
        val borderColor: String? = null,
        val backgroundColor: String? = null,
        val borderRadius: String? = null,
    )

    companion object {
        /** The list's data from the preference-center data (null before a download: the defaults). */
        @JvmStatic
        fun from(pc: JSONObject?): SdkListData {
            val data = pc ?: JSONObject()
            fun text(key: String, default: String) = data.optString(key).ifEmpty { default }
            val background = text("PcBackgroundColor", "#FFFFFF")
            val textColor = text("PcTextColor", "#696969")
            return SdkListData(
                backgroundColor = background,
                backButtonColor = textColor,
                toggleContentDescription = text("PCenterAllowAllConsentText", "Allow All"),
                toggleTextProperty = TextProperty(text("PCenterAllowAllConsentText", "Allow All"), textColor),
                headerProperty = TextProperty(text("PCenterSDKListText", "SDKs"), textColor),
                uiProperty = UiProperty(BackButtonProperty(data.optString("PCenterBackText").ifEmpty { null })),
                searchBarProperty = SearchBarProperty(placeHolderText = data.optString("PCenterSearchText"), textColor = textColor),
            )
        }
    }
}
