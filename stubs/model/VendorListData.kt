// Stand-in for the consent SDK's vendor-list screen data (OneTrust native SDK UI model, not served by
// the registry): the vendors of the list shown, keyed by vendor id, as the SDK downloaded them, and
// the screen's look (colours, labels, search bar, confirm button, header), taken from the vendor
// list theme where it gives a value, else the SDK's defaults below.
package model

import org.json.JSONObject
import theme.ButtonConfig
import theme.TextStyle2
import theme.ThemeConfig

class VendorListData(@JvmField val vendors: JSONObject = JSONObject()) {

    /** Each vendor list's vendors ("iab", "google", "general") when the screen has them apart. */
    val listsByMode = HashMap<String, JSONObject>()

    /** The vendors of one vendor list; vendors when the data has no list of that name. */
    fun vendorsOf(vendorMode: String): JSONObject = listsByMode[vendorMode] ?: vendors

    class FilterIconProperty {
        var filterOnDescription: String? = "Filter on"
        var filterOffDescription: String? = "Filter off"
        var descriptionSuffix: String? = ""
    }

    class VendorListUiProperty {
        val filterIconProperty = FilterIconProperty()
    }

    /** The search field's look; width and radius are whole numbers (px). */
    class SearchBarProperty {
        var placeHolderText: String = "Search"
        var textColor: String? = "#000000"
        var hintColor: String? = "#696969"
        var searchIconColor: String? = "#696969"
        var closeIconColor: String? = "#696969"
        var borderWidth: String? = "1"
        var borderColor: String? = "#D3D3D3"
        var backgroundColor: String? = "#FFFFFF"
        var cornerRadius: String? = "8"
    }

    class PageHeaderProperty {
        var headerTextProperty: TextStyle2 = TextStyle2().apply { text = "Vendors List"; textColor = "#000000" }
    }

    val vendorListUiProperty = VendorListUiProperty()
    var filterIconColor: String = "#1F96DB"
    var separatorColor: String = "#E0E0E0"
    val searchBarProperty = SearchBarProperty()
    var iabVendorsLabel: String? = "IAB Vendors"
    var googleVendorsLabel: String? = "Google Vendors"
    var allConsentDescription: String? = "Allow all vendors"
    var buttonProperty: ButtonConfig = ButtonConfig().apply { text = "Confirm My Choices" }
    var buttonColor: String = "#1F96DB"
    var buttonTextColor: String = "#FFFFFF"
    var backIconColor: String = "#696969"
    val pageHeaderProperty = PageHeaderProperty()
    var subtitleColor: String = "#696969"
    var subtitleProperty: TextStyle2 = TextStyle2()
    var toggleThumbColorOn: String? = null
    var toggleThumbColorOff: String? = null
    var toggleTrackColor: String? = null

    /** Takes the theme's non-empty values over the defaults; a null theme keeps the defaults. */
    fun applyTheme(theme: ThemeConfig?): VendorListData {
        if (theme == null) return this
        fun String?.orKeep(current: String): String = if (this.isNullOrEmpty()) current else this
        filterIconColor = theme.filterOnColor.orKeep(filterIconColor)
        separatorColor = theme.lineBreakColor.orKeep(separatorColor)
        backIconColor = theme.backButtonColor.orKeep(backIconColor)
        toggleThumbColorOn = theme.toggleThumbColorOn
        toggleThumbColorOff = theme.toggleThumbColorOff
        toggleTrackColor = theme.toggleTrackColor
        val bar = theme.searchBar
        if (bar != null) {
            searchBarProperty.textColor = bar.textColor.orKeep(searchBarProperty.textColor!!)
            searchBarProperty.hintColor = bar.placeholderTextColor.orKeep(searchBarProperty.hintColor!!)
            searchBarProperty.searchIconColor = bar.iconColor.orKeep(searchBarProperty.searchIconColor!!)
            searchBarProperty.closeIconColor = bar.iconColor.orKeep(searchBarProperty.closeIconColor!!)
            searchBarProperty.backgroundColor = bar.backgroundColor.orKeep(searchBarProperty.backgroundColor!!)
            searchBarProperty.borderColor = bar.borderColor.orKeep(searchBarProperty.borderColor!!)
            searchBarProperty.borderWidth = bar.borderWidth.orKeep(searchBarProperty.borderWidth!!)
            searchBarProperty.cornerRadius = bar.borderRadius.orKeep(searchBarProperty.cornerRadius!!)
        }
        val confirm = theme.confirmMyChoicesButton
        if (confirm != null) {
            if (confirm.text.isNullOrEmpty()) confirm.text = buttonProperty.text
            buttonProperty = confirm
            buttonColor = confirm.backgroundColor.orKeep(buttonColor)
            buttonTextColor = confirm.textColor.orKeep(buttonTextColor)
        }
        val title = theme.pageHeader?.title ?: theme.title
        if (title != null && !title.text.isNullOrEmpty()) pageHeaderProperty.headerTextProperty = title
        if (pageHeaderProperty.headerTextProperty.textColor.isNullOrEmpty()) {
            pageHeaderProperty.headerTextProperty.textColor = "#000000"
        }
        return this
    }
}
