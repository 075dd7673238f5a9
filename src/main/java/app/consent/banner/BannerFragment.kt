/*
 * Shows a consent banner as a bottom-sheet dialog, builds its look from stored banner data and
 * theme settings, and passes the user's choices to a shared consent store. onCreate may switch the
 * dialog to the SDK style. onViewCreated reads the banner JSON, merges a style from the bundled
 * theme with a saved style, and publishes everything as one BannerUiState through the view model's
 * uiState LiveData. updateBannerUi applies that state to the accept, reject and preference
 * controls, and updateBannerHeight sizes the sheet from the window height and the theme's
 * heightRatio. Clicks save consent, send UI events to uiEventListener and dismiss, while the
 * preference center and vendor list fragments share the view model's consentStore and call back
 * through onBannerAction.
 */
package app.consent.banner

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Insets
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.Button
import android.widget.FrameLayout
import androidx.compose.foundation.g_2
import androidx.fragment.app.viewModels
import com.google.android.gms.internal.ads.k1_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.nbcuni.telemundostation.houston.R
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger
import com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration
import com.onetrust.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason
import com.onetrust.otpublishers.headless.UI.Helper.FragmentViewBindingDelegate
import app.consent.StringBooleans
import events.UiEvent
import events.UiEventListener
import listeners.FragmentActionListener
import consent.ConsentStore
import onetrust.preferences.ProfilePreferences
import org.json.JSONObject
import theme.BannerStyle
import theme.BannerText
import theme.SdkConfig
import theme.ThemeConfigReader
import theme.ThemeMerger
import theme.ThemeProvider
import theme.UiConfigStore
import app.video.model.BannerEventObserver
import app.callbacks.BannerShowListener
import viewmodel.BannerViewModel
import databinding.FragmentOtBannerBinding
import model.BannerUiState
import util.StringUtils
import helper.FeatureFlags

/**
 * Implements FragmentActionListener so the preference center and vendor list fragments, which get
 * this fragment as their listener, can call onBannerAction; the NewApi suppression relies on the
 * runtime SDK_INT check in updateBannerHeight.
 */
@Suppress("NewApi")
class BannerFragment : BottomSheetDialogFragment(),
    FragmentActionListener {

    /**
     * Passed to every sendEvent call here and handed to both child fragments when they are
     * created; it is cleared in onDestroyView, so events sent after that carry a null listener.
     */
    var uiEventListener: UiEventListener? = null
    /**
     * Optional configuration passed unchanged to ConsentStore.getThemeMode, both child fragment
     * factories and the button styling helpers.
     */
    var otConfiguration: OTConfiguration? = null

    /**
     * Binding for the fragment_ot_banner layout, built by the delegate from
     * FragmentOtBannerBinding::bind and used for the four banner controls.
     */
    private val binding by FragmentViewBindingDelegate(this, FragmentOtBannerBinding::bind)
    /**
     * Created lazily on first access by a factory given the Application; it supplies consentStore,
     * preferences, uiState, events and getTextColor used throughout this fragment.
     */
    val viewModel: BannerViewModel by viewModels(factoryProducer = {
        BannerViewModel.Factory(requireActivity().application)
    })
    /**
     * Holds the vendor list fragment, not a preference center; set in onViewCreated and replaced
     * when onBannerAction receives 3.
     */
    var preferenceCenterDialog: VendorListFragment? = null
    /**
     * Assigned in onViewCreated and on action 2, so calling showPreferenceCenter before the view
     * is created throws UninitializedPropertyAccessException.
     */
    lateinit var preferenceCenterFragment: PreferenceCenterFragment

    /**
     * Used for inflating the view and sending UI events; consent itself is saved through
     * viewModel.consentStore.
     */
    val uiUtils = ConsentStore()

    /**
     * Taken from the sheet frame on each updateBannerHeight call that finds design_bottom_sheet;
     * otherwise it keeps its previous value.
     */
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * Last sheet frame looked up; updateBannerHeight sets it to null when the dialog or frame is
     * missing.
     */
    var bottomSheetLayout: FrameLayout? = null
    /**
     * Dialog searched for the sheet frame when resizing; onConfigurationChanged creates one when
     * this is null.
     */
    var bottomSheetDialog: BottomSheetDialog? = null

    /**
     * Lets the base class build the BottomSheetDialog, then registers a BannerShowListener holding
     * this fragment so it runs when the dialog is shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val fragmentDialog = super.onCreateDialog(savedInstanceState)
        fragmentDialog.setOnShowListener(
            BannerShowListener(this)
        )
        return fragmentDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment object across Activity recreation, so fields such as otConfiguration
        // and the child fragments survive a configuration change.
        retainInstance = true
        val icontext = context

        // Theme override happens only with the OT_BANNER flag on; the context!! below assumes the
        // fragment is attached.
        if (FeatureFlags.isEnabled(icontext, "OT_BANNER")) {
            val savedThemeSdk = icontext!!.getSharedPreferences(
                "com.onetrust.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION",
                Context.MODE_PRIVATE
            ).getString("OT_UX_SDK_THEME", "NO_SDK_THEME_OVERRIDE")

            // A blank stored value counts as no override; for example "" becomes
            // NO_SDK_THEME_OVERRIDE, so isSdkTheme is false.
            val savedTheme =
                if (StringUtils.isBlank(savedThemeSdk)) "NO_SDK_THEME_OVERRIDE" else savedThemeSdk
            val isSdkTheme = "OT_SDK_UI_THEME".equals(savedTheme)

            val actionBarTheme = icontext.getSharedPreferences(
                "com.onetrust.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION",
                Context.MODE_PRIVATE
            ).getString("OT_UX_SDK_THEME", "NO_SDK_THEME_OVERRIDE")

            val savedActionBarTheme =
                if (!StringUtils.isBlank(actionBarTheme)) actionBarTheme else "NO_SDK_THEME_OVERRIDE"
            // True only when the stored value equals the landscape full-screen theme name.
            val isActionFullScreen =
                "OT_THEME_APP_COMPACT_LIGHT_NO_ACTION_BAR_LANDSCAPE_FULL_SCREEN" == savedActionBarTheme

            // Either theme name selects the SDK style; setStyle must run before onCreateDialog
            // builds the dialog for the style to take effect.
            if (isSdkTheme || isActionFullScreen) {
                OTLogger.a(3, "OneTrust", "set theme to OT defined theme ")
                val otThemeStyle = R.style.OTSDKTheme
                setStyle(STYLE_NORMAL, otThemeStyle)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates fragment_ot_banner through ConsentStore.getOTView with the fragment's own
        // context instead of calling the inflater directly.
        return uiUtils.getOTView(
            requireContext(),
            inflater,
            container,
            R.layout.fragment_ot_banner
        )
    }

    /**
     * Drops uiEventListener together with the view; because retainInstance keeps this object
     * alive, the listener has to be set again before later events reach anyone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        uiEventListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewModel = this.viewModel

        // With this flag off, no banner data is read and no events are observed, but the child
        // fragments and click listeners below are still set up.
        if (FeatureFlags.isEnabled(context, "OT_BANNERinitializeViewModel")) {
            val themeMode = ConsentStore.getThemeMode(requireContext(), otConfiguration)
            // A null result means there is no banner data: initialized stays false and the
            // fragment dismisses itself below.
            val jsonObject: JSONObject? = viewModel.consentStore.getBannerData()
            var initialized = false
            if (jsonObject != null) {
                initialized = true
                ConsentStore.normalizeBannerData(jsonObject, true)
                @Suppress("DEPRECATION")
                val rawPosition = viewModel.preferences.getString("OTT_BANNER_POSITION", "") ?: ""
                // Texts are copied only for keys present in the banner JSON; absent keys leave the
                // BannerText defaults.
                val bannerText = BannerText()
                if (jsonObject.has("BannerTitle")) {
                    bannerText.title = jsonObject.getString("BannerTitle")
                }
                if (jsonObject.has("AlertNoticeText")) {
                    bannerText.alertNoticeText = jsonObject.getString("AlertNoticeText")
                }
                if (jsonObject.has("BannerAdditionalDescription")) {
                    bannerText.additionalDescription = jsonObject.getString("BannerAdditionalDescription")
                }
                if (jsonObject.has("OptanonLogo")) {
                    bannerText.logoUrl = jsonObject.getString("OptanonLogo")
                }
                if (!StringUtils.isBlank(rawPosition)) {
                    bannerText.position = rawPosition
                }

                val app = viewModel.getApplication<Application>()
                // reader supplies the bundled theme JSON and SDK config; store supplies a style
                // saved for the current themeMode.
                val reader = ThemeConfigReader(app)
                val store = UiConfigStore(app, themeMode)
                val superThemeJson = reader.getBannerTheme()
                var bannerJson: JSONObject? = null
                // Only the bannerTheme object inside the theme JSON is used; with no theme JSON or
                // no such key, bannerJson stays null and no JSON style is built.
                if (superThemeJson != null && superThemeJson.has("bannerTheme")) {
                    bannerJson = superThemeJson.getJSONObject("bannerTheme")
                }

                var bannerStyle: BannerStyle? = null

                if (bannerJson != null) {
                    bannerStyle = BannerStyle()
                    if (bannerJson.has("backgroundColor")) {
                        bannerStyle.backgroundColor = bannerJson.getString("backgroundColor")
                    }
                    if (bannerJson.has("summary")) {
                        val summary = bannerJson.getJSONObject("summary")
                        if (summary.has("title")) {
                            val titleJson = summary.getJSONObject("title")
                            // The title and its alternate style are read from the same title
                            // object, and all three description styles from the same description
                            // object.
                            bannerStyle.titleStyle =
                                ThemeConfigReader.readTextStyle(titleJson)
                            bannerStyle.titleAltStyle =
                                ThemeConfigReader.readTextStyle(titleJson)
                        }
                        if (summary.has("description")) {
                            val descJson = summary.getJSONObject("description")
                            bannerStyle.descriptionStyle =
                                ThemeConfigReader.readTextStyle(descJson)
                            bannerStyle.descriptionAltStyle =
                                ThemeConfigReader.readTextStyle(descJson)
                            bannerStyle.descriptionExtraStyle =
                                ThemeConfigReader.readTextStyle(descJson)
                        }
                    }
                    if (bannerJson.has("buttons")) {
                        val buttons = bannerJson.getJSONObject("buttons")
                        // The close button colour goes on a fresh ThemeProvider through its utils
                        // field; a later closeButton entry reuses whatever holder is on
                        // bannerStyle at that point.
                        if (buttons.has("closeButtonColor")) {
                            val closeColor = buttons.getString("closeButtonColor")
                            val holder = ThemeProvider()
                            holder.utils = closeColor
                            bannerStyle.closeButton = holder
                        }
                        if (buttons.has("closeButton")) {
                            val closeJson = buttons.getJSONObject("closeButton")
                            val holder = bannerStyle.closeButton
                            val config = ThemeConfigReader.readButtonConfig(closeJson)
                            // The close button config is stored and marked visible only when its
                            // text is non-blank; otherwise the existing holder stays unchanged.
                            if (!StringUtils.isBlank(config.text)) {
                                config.visible = "true"
                                holder.holder = config
                                bannerStyle.closeButton = holder
                            }
                        }
                        if (buttons.has("acceptAll")) {
                            bannerStyle.acceptAllButton = ThemeConfigReader.readButtonConfig(
                                buttons.getJSONObject("acceptAll")
                            )
                        }
                        if (buttons.has("rejectAll")) {
                            bannerStyle.rejectAllButton = ThemeConfigReader.readButtonConfig(
                                buttons.getJSONObject("rejectAll")
                            )
                        }

                        if (buttons.has("showPreferences")) {
                            bannerStyle.showPreferencesButton = ThemeConfigReader.readButtonConfig(
                                buttons.getJSONObject("showPreferences")
                            )
                        }
                    }
                    if (bannerJson.has("links")) {
                        val links = bannerJson.getJSONObject("links")
                        if (links.has("policyLink")) {
                            bannerStyle.policyLink = ThemeConfigReader.readLinkTheme(
                                links.getJSONObject("policyLink")
                            )
                        }
                        if (links.has("vendorList")) {
                            bannerStyle.vendorListLink = ThemeConfigReader.readLinkTheme(
                                links.getJSONObject("vendorList")
                            )
                        }
                    }
                }

                // Both values may be null; together with bannerStyle they decide which of the
                // three paths below produces the final style.
                val savedStyle = store.getBannerStyle()
                val sdkCfg = reader.getSdkConfig()

                // When both styles exist, the JSON style is the base and each part is merged with
                // the saved one; merged strings replace a field only when they are non-null and
                // non-blank.
                if (bannerStyle != null && savedStyle != null) {
                    val merged = ThemeMerger.mergeString(
                        bannerStyle.backgroundColor, savedStyle.backgroundColor
                    )
                    if (merged != null && !StringUtils.isBlank(merged)) {
                        bannerStyle.backgroundColor = merged
                    }
                    ThemeMerger.mergeTextStyle(bannerStyle.titleStyle, savedStyle.titleStyle)
                    ThemeMerger.mergeTextStyle(bannerStyle.descriptionStyle, savedStyle.descriptionStyle)
                    ThemeMerger.mergeTextStyle(bannerStyle.descriptionExtraStyle, savedStyle.descriptionExtraStyle)
                    ThemeMerger.mergeTextStyle(bannerStyle.titleAltStyle, savedStyle.titleAltStyle)
                    ThemeMerger.mergeTextStyle(bannerStyle.descriptionAltStyle, savedStyle.descriptionAltStyle)
                    val pl = ThemeMerger.mergeLinkTheme(
                        bannerStyle.policyLink, savedStyle.policyLink, sdkCfg
                    )
                    // After the link merge, a non-blank saved policy link text and link colour
                    // still replace the merged ones; for example, saved text "Privacy" wins over
                    // whatever mergeLinkTheme returned.
                    val ut = savedStyle.policyLink.textStyle.text
                    val lc = savedStyle.policyLink.linkColor
                    if (!StringUtils.isBlank(ut)) {
                        pl.textStyle.text = ut
                    }
                    if (!StringUtils.isBlank(lc)) {
                        pl.linkColor = lc
                    }
                    bannerStyle.policyLink = pl
                    val vl = ThemeMerger.mergeLinkTheme(
                        bannerStyle.vendorListLink, savedStyle.vendorListLink, sdkCfg
                    )
                    // For the vendor list link only the saved text overrides; its link colour
                    // stays as merged.
                    val vText = savedStyle.vendorListLink.textStyle.text
                    if (!StringUtils.isBlank(vText)) {
                        vl.textStyle.text = vText
                    }
                    bannerStyle.vendorListLink = vl
                    ThemeMerger.mergeButton(bannerStyle.acceptAllButton, savedStyle.acceptAllButton)
                    ThemeMerger.mergeButton(bannerStyle.rejectAllButton, savedStyle.rejectAllButton)
                    // sp is the object mergeButton changes, so setting its backgroundColor and
                    // assigning it back keeps both the button merge and the colour merge.
                    val sp = bannerStyle.showPreferencesButton
                    ThemeMerger.mergeButton(sp, savedStyle.showPreferencesButton)
                    val spBg = ThemeMerger.mergeString(
                        bannerStyle.showPreferencesButton.backgroundColor,
                        savedStyle.showPreferencesButton.backgroundColor
                    )
                    if (spBg != null && !StringUtils.isBlank(spBg)) {
                        sp.backgroundColor = spBg
                    }
                    bannerStyle.showPreferencesButton = sp
                    ThemeMerger.mergeHolder(bannerStyle.closeButton, savedStyle.closeButton)
                    ThemeMerger.mergeLogo(bannerStyle.logo, savedStyle.logo)
                    // The merged heightRatio later drives updateBannerHeight, which recognises
                    // only two_third, one_third and one_half.
                    val ratio = ThemeMerger.mergeString(
                        bannerStyle.heightRatio, savedStyle.heightRatio
                    )
                    if (ratio != null && !StringUtils.isBlank(ratio)) {
                        bannerStyle.heightRatio = ratio
                    }
                }

                // With no JSON style, the saved style is used directly, except that a non-blank
                // SDK primaryColor recolours the text of the policy and vendor list links.
                if (bannerStyle == null) {
                    bannerStyle = if (savedStyle != null) {
                        if (sdkCfg != null && !StringUtils.isBlank(sdkCfg.primaryColor)) {
                            val primaryColor = sdkCfg.primaryColor
                            val pl = savedStyle.policyLink
                            val plStyle = pl.textStyle
                            plStyle.color = primaryColor
                            pl.textStyle = plStyle
                            savedStyle.policyLink = pl
                            val vl = savedStyle.vendorListLink
                            val vlStyle = vl.textStyle
                            vlStyle.color = primaryColor
                            vl.textStyle = vlStyle
                            savedStyle.vendorListLink = vl
                            savedStyle
                        } else {
                            savedStyle
                        }
                    } else {
                        null
                    }
                }

                // If neither source gave a style, an empty BannerStyle carries the texts and is
                // marked disabled, so from here on bannerStyle is never null.
                if (bannerStyle != null) {
                    ThemeMerger.applyText(bannerText, bannerStyle)
                } else {
                    bannerStyle = BannerStyle()
                    ThemeMerger.applyText(bannerText, bannerStyle)
                    bannerStyle.enabled = false
                }

                // SDK config is read again here, and this instance is the one stored in
                // BannerUiState.
                val bannerSdkConfig = reader.getSdkConfig()
                // The title shows only if its style is enabled and its text is non-empty; a null
                // text counts as empty.
                val isTitleEnabled = bannerStyle.titleStyle.isEnabled()
                val hasTitle = bannerStyle.titleStyle.text?.isNotEmpty() ?: false
                bannerStyle.titleStyle.visibility = if (isTitleEnabled && hasTitle) View.VISIBLE else View.GONE

                val vl = bannerStyle.vendorListLink
                val vlStyle = vl.textStyle
                val appContext = viewModel.getApplication<Application>()
                @Suppress("DEPRECATION")
                val otPrefs = appContext.getSharedPreferences(
                    "com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                    Context.MODE_PRIVATE
                )
                val isMultiProfile = g_2.b(
                    false,
                    otPrefs,
                    "OT_ENABLE_MULTI_PROFILE"
                )
                // With multi-profile on, reads go through ProfilePreferences for the
                // OT_ACTIVE_PROFILE_ID profile; otherwise the default-user file is read directly.
                @Suppress("DEPRECATION")
                val prefs = if (isMultiProfile) {
                    val otProfileId = otPrefs.getString("OT_ACTIVE_PROFILE_ID", "")
                    ProfilePreferences(appContext, otPrefs, otProfileId)
                } else {
                    otPrefs
                }
                // The vendor list link starts hidden. With IAB on, empty text falls back to
                // BannerIABPartnersLink and the link shows if the text is then non-empty. With IAB
                // off, it shows only when general vendors are configured and the text is already
                // set; for example, IAB off, vendors configured, text "" keeps it GONE.
                var vlVis = View.GONE
                if (jsonObject.optBoolean("IsIabEnabled")) {
                    if (vlStyle.text.isNullOrEmpty()) {
                        vlStyle.text = jsonObject.optString("BannerIABPartnersLink")
                    }
                    if (!vlStyle.text.isNullOrEmpty()) vlVis = View.VISIBLE
                } else if (prefs.getBoolean("OT_GENERAL_VENDORS_CONFIGURED", false)) {
                    if (!vlStyle.text.isNullOrEmpty()) vlVis = View.VISIBLE
                }
                vlStyle.visibility = vlVis
                // Policy link text and URL fall back to the banner JSON only when the theme left
                // them empty.
                if (bannerStyle.policyLink.textStyle.text.isNullOrEmpty()) {
                    bannerStyle.policyLink.textStyle.text = jsonObject.optString("BannerLinkText")
                }
                if (bannerStyle.policyLink.linkUrl.isNullOrEmpty()) {
                    bannerStyle.policyLink.linkUrl = jsonObject.optString("BannerLink")
                }
                bannerStyle.vendorListLink.textStyle = vlStyle
                // Close button text and the logo and policy link aria labels always come from the
                // banner JSON, replacing any theme values.
                bannerStyle.closeButton.uiStore = jsonObject.optString("BannerCloseButtonText")
                bannerStyle.logo.ariaLabel = jsonObject.optString("BannerLogoAriaLabel")
                bannerStyle.policyLink.ariaLabel = jsonObject.optString("PCPrivacyLinkActionAriaLabel")

                val liveData = viewModel.uiState
                val alertMoreInfo = StringBooleans.optString(jsonObject, "AlertMoreInfoText", "")
                // JSONObject.getString and getBoolean throw JSONException for a missing key or
                // wrong type; each catch turns that into null for strings and false for flags.
                val alertAllowCookies = try {
                    jsonObject.getString("AlertAllowCookiesText")
                } catch (e: Exception) {
                    null
                }
                val rejectAll = try {
                    jsonObject.getBoolean("BannerShowRejectAllButton")
                } catch (e: Exception) {
                    false
                }
                val rejectText = StringBooleans.optString(jsonObject, "BannerRejectAllButtonText", "")
                val sdkLink = try {
                    jsonObject.getBoolean("BannerSettingsButtonDisplayLink")
                } catch (e: Exception) {
                    false
                }
                val mpColor = try {
                    jsonObject.getString("BannerMPButtonColor")
                } catch (e: Exception) {
                    null
                }
                val mpTextColor = try {
                    jsonObject.getString("BannerMPButtonTextColor")
                } catch (e: Exception) {
                    null
                }
                val textColor = try {
                    jsonObject.getString("TextColor")
                } catch (e: Exception) {
                    null
                }
                val buttonColor = try {
                    jsonObject.getString("ButtonColor")
                } catch (e: Exception) {
                    null
                }
                val buttonTextColor = try {
                    jsonObject.getString("ButtonTextColor")
                } catch (e: Exception) {
                    null
                }
                val backgroundColor = try {
                    jsonObject.getString("BackgroundColor")
                } catch (e: Exception) {
                    null
                }
                val linksTextColor = try {
                    jsonObject.getString("BannerLinksTextColor")
                } catch (e: Exception) {
                    null
                }
                val showAcceptButton = try {
                    jsonObject.getBoolean("ShowBannerAcceptButton")
                } catch (e: Exception) {
                    false
                }
                val showCookieSettings = try {
                    jsonObject.getBoolean("ShowBannerCookieSettings")
                } catch (e: Exception) {
                    false
                }
                val additionalDesc =
                    StringBooleans.optString(jsonObject, "BannerAdditionalDescPlacement", "")
                val isIabEnabled = try {
                    jsonObject.getBoolean("IsIabEnabled")
                } catch (e: Exception) {
                    false
                }
                val iabType = try {
                    jsonObject.getString("IabType")
                } catch (e: Exception) {
                    null
                }
                val dpdTitle = StringBooleans.optString(jsonObject, "BannerDPDTitle", "")
                val dpdDesc = StringBooleans.optString(jsonObject, "BannerDPDDescription", "")

                // setValue must run on the main thread, where onViewCreated runs; bannerStyle and
                // bannerSdkConfig travel in the same state, and updateBannerHeight later reads
                // heightRatio from it through uiState.theme.
                liveData.setValue(
                    BannerUiState(
                        alertMoreInfo,
                        alertAllowCookies,
                        rejectAll,
                        rejectText,
                        sdkLink,
                        mpColor,
                        mpTextColor,
                        textColor,
                        buttonColor,
                        buttonTextColor,
                        backgroundColor,
                        linksTextColor,
                        showAcceptButton,
                        showCookieSettings,
                        additionalDesc,
                        isIabEnabled,
                        iabType,
                        dpdTitle,
                        dpdDesc,
                        bannerStyle,
                        bannerSdkConfig
                    )
                )
            }
            // Reached with initialized false only when the banner data was null; the dismiss
            // happens at once, but event observation below is still registered.
            if (!initialized) {
                dismiss()
            }
            // The observer is bound to the view lifecycle, so it is removed with the view and
            // added again when the next view is created.
            viewModel.events.observe(viewLifecycleOwner, BannerEventObserver(this, 0))
        }

        // Both child fragments are built on every view creation, whether or not the flag is on,
        // and each gets this fragment as listener and the view model's consent store.
        preferenceCenterFragment = PreferenceCenterFragment.create(uiEventListener, otConfiguration)
        preferenceCenterFragment.listener = this
        preferenceCenterFragment.consentStore = viewModel.consentStore

        val vendorList = VendorListFragment.create(uiEventListener, otConfiguration)
        vendorList.listener = this
        vendorList.setConsentStore(viewModel.consentStore)
        preferenceCenterDialog = vendorList
        // The buttons: accept/reject all save that choice; the settings button or link opens the preference center.
        binding.btnAcceptCookies.setOnClickListener { saveConsent("Banner - Allow All", true) }
        binding.btnRejectCookies.setOnClickListener { saveConsent("Banner - Reject All", true) }
        // The button and the link share a ViewClickListener with code 0, so either form of the
        // settings control triggers the same handling.
        binding.cookiesSettingButton.setOnClickListener(app.callbacks.ViewClickListener(this, 0))
        binding.cookiesSetting.setOnClickListener(app.callbacks.ViewClickListener(this, 0))
    }

    /**
     * Called back by the child fragments: 1 dismisses the banner, while 2 and 3 replace the
     * preference center or vendor list with a fresh instance wired the same way as in
     * onViewCreated; any other value is ignored.
     */
    override fun onBannerAction(actionId: Int) {

        when (actionId) {
            1 -> {
                dismiss()
            }
            2 -> {
                preferenceCenterFragment = PreferenceCenterFragment.create(uiEventListener, otConfiguration)
                preferenceCenterFragment.listener = this
                preferenceCenterFragment.consentStore = viewModel.consentStore
            }
            3 -> {
                val vendorList = VendorListFragment.create(uiEventListener, otConfiguration)
                vendorList.setConsentStore(viewModel.consentStore)
                vendorList.listener = this
                preferenceCenterDialog = vendorList
            }
        }
    }

    fun showPreferenceCenter() {
        // The isAdded check keeps a second show of the same fragment from throwing for an already
        // added fragment; with no activity nothing is shown and no event is sent.
        if (!preferenceCenterFragment.isAdded && activity != null) {
            preferenceCenterFragment.show((requireActivity()).supportFragmentManager, "OT_PC")
            // After showing, sends a UiEvent of type 5 carrying display reason code 210 and its
            // response message.
            val bannerDisplayReason = OTUIDisplayReason(
                210,
                OTUIDisplayReason.getResponseMessage(210)
            )
            val displayReasonEvent = UiEvent(5)
            displayReasonEvent.displayReason = bannerDisplayReason
            uiUtils.sendEvent(displayReasonEvent, uiEventListener)
        }
    }

    /**
     * Order is save, UiEvent 2, then reportAndDismiss; with callOTSDKSaveEvent false nothing is
     * persisted, but both events are still sent and the banner still closes.
     */
    fun saveConsent(action: String?, callOTSDKSaveEvent: Boolean) {
        if (callOTSDKSaveEvent) {
            viewModel.consentStore.saveConsent(action)
        }
        val evt = UiEvent(2)
        uiUtils.sendEvent(evt, uiEventListener)
        reportAndDismiss(action)
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        OTLogger.a(3, "OTSDKBanner", "onConfigurationChanged:")

        // A dialog is rebuilt only when none is held and an Activity is attached; only
        // OT_SDK_UI_THEME selects the SDK style here. The resize below runs either way.
        if (bottomSheetDialog == null && activity != null) {
            OTLogger.a(
                3,
                "OTSDKBanner",
                "onConfigurationChanged: null instance found, recreating bottomSheetDialog"
            )

            val savedThemeSdk = requireActivity().getSharedPreferences(
                "com.onetrust.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION",
                Context.MODE_PRIVATE
            )
                .getString("OT_UX_SDK_THEME", "NO_SDK_THEME_OVERRIDE")

            val savedTheme =
                if (!StringUtils.isBlank(savedThemeSdk)) savedThemeSdk else "NO_SDK_THEME_OVERRIDE"
            val isSdkTheme = "OT_SDK_UI_THEME".equals(savedTheme)

            bottomSheetDialog = if (isSdkTheme) {
                BottomSheetDialog(
                    requireActivity(),
                    R.style.OTSDKTheme
                )
            } else {
                BottomSheetDialog(requireActivity())
            }
        }
        updateBannerHeight(configuration.orientation)
    }

    /**
     * Portrait uses displayHeight times the theme ratio and landscape the full height; for
     * example, displayHeight 2200 with one_third gives 726 px in portrait, while landscape keeps
     * 2200. A missing or unknown ratio gives 1.0.
     */
    fun updateBannerHeight(orientation: Int) {
        val layout = bottomSheetDialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        bottomSheetLayout = layout
        // With no dialog or no design_bottom_sheet frame, nothing is resized and bottomSheetLayout
        // stays null.
        if (layout == null) {
            return
        }
        bottomSheetBehavior = BottomSheetBehavior.from<View>(layout)

        val layoutParams = layout.layoutParams
        val context = context
        val displayHeight: Int
        // On API 30 and above, the height is the window bounds minus the top and bottom insets;
        // for example, bounds of 2400 with insets 80 and 120 give 2200. Older versions use the
        // default display's heightPixels. Both branches require the context to be an Activity.
        if (Build.VERSION.SDK_INT >= 30) {
            val windowMetrics = (context!! as Activity).windowManager.currentWindowMetrics

            // Navigation bar and display cutout insets, counted even when hidden
            val windowInsets : Insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(
                    WindowInsets.Type.navigationBars()
                        or WindowInsets.Type.displayCutout()
                )

            val insetsWidth : Int = windowInsets.right + windowInsets.left
            val insetsHeight : Int = windowInsets.top + windowInsets.bottom

            val bounds : Rect = windowMetrics.bounds
            val legacySize = Size(bounds.width() - insetsWidth, bounds.height() - insetsHeight)

            displayHeight = legacySize.height
        } else {
            val metrics = DisplayMetrics()
            (context!! as Activity).windowManager.defaultDisplay.getMetrics(metrics)
            displayHeight = metrics.heightPixels
        }
        // heightRatio comes from the state published in onViewCreated; before that the value is
        // null and the ratio falls back to 1.0.
        val uiState = viewModel.uiState.value
        val heightRatio = uiState?.theme?.heightRatio
        val ratio : Double = when(heightRatio) {
            "two_third" -> .66
            "one_third" -> .33
            "one_half" -> .5
            else -> 1.0
        }

        // Full height is set first and reduced only when the orientation is not landscape.
        layoutParams.height = displayHeight
        if(Configuration.ORIENTATION_LANDSCAPE != orientation) {
            layoutParams.height = (displayHeight * ratio).toInt()
        }
        layout.layoutParams = layoutParams
        bottomSheetBehavior?.r(displayHeight)
    }

    /**
     * Sends UiEvent 17 with the action text, such as "Banner - Allow All", as actionKey and then
     * dismisses; uiEventListener is read once into a local before sending.
     */
    fun reportAndDismiss(action: String?) {
        val event = UiEvent(17)
        event.actionKey = action
        val listener = uiEventListener
        uiUtils.sendEvent(event, listener)
        dismiss()
    }

    /**
     * Applies text, visibility and styling to the four banner controls; colour fallbacks come from
     * viewModel.uiState rather than the uiState argument, so the two can differ.
     */
    fun updateBannerUi(
        uiState: BannerUiState,
        bannerStyle: BannerStyle,
        sdkConfig: SdkConfig?
    ) {
        val acceptAllButton = bannerStyle.acceptAllButton
        val btnAcceptAll: Button = binding.btnAcceptCookies
        btnAcceptAll.setText(uiState.acceptAllText)
        // Accept shows only when allowed and its text is non-empty; for example, showAcceptButton
        // true with empty text leaves it GONE.
        val acceptAllVisible = uiState.showAcceptButton &&
                !uiState.acceptAllText.isNullOrEmpty()
        btnAcceptAll.setVisibility(if (acceptAllVisible) View.VISIBLE else View.GONE)

        val enhancedUiState = viewModel.uiState.value

        // An empty theme value counts as missing, so the state's colour field is used in its
        // place; the same pattern repeats for the reject and preference values.
        var acceptAllText: String? = enhancedUiState?.theme?.acceptAllButton?.text
        if (acceptAllText.isNullOrEmpty()) acceptAllText = null
        if (acceptAllText == null) acceptAllText = enhancedUiState?.buttonColor
        var acceptAllTextColor: String? =
            enhancedUiState?.theme?.acceptAllButton?.textColor()
        if (acceptAllTextColor.isNullOrEmpty()) acceptAllTextColor = null
        if (acceptAllTextColor == null) acceptAllTextColor =
            enhancedUiState?.buttonTextColor

        StringBooleans.styleButton(
            btnAcceptAll,
            acceptAllButton,
            acceptAllText,
            acceptAllTextColor,
            acceptAllButton.backgroundColor,
            otConfiguration
        )

        val rejectAllButton = bannerStyle.rejectAllButton
        val btnRejectAll: Button = binding.btnRejectCookies
        // Reject visibility follows showRejectAll alone, even when its text is empty.
        val rejectDisplayVisibility =
            if (uiState.showRejectAll) View.VISIBLE else View.GONE
        btnRejectAll.setVisibility(rejectDisplayVisibility)
        btnRejectAll.setText(uiState.rejectAllText)
        var rejectAllText: String? =
            enhancedUiState?.theme?.rejectAllButton?.text
        if (rejectAllText.isNullOrEmpty()) rejectAllText = null
        if (rejectAllText == null) rejectAllText = enhancedUiState?.buttonColor
        var rejectAllTextColor: String? =
            enhancedUiState?.theme?.rejectAllButton?.textColor()
        if (rejectAllTextColor.isNullOrEmpty()) rejectAllTextColor = null
        if (rejectAllTextColor == null) rejectAllTextColor =
            enhancedUiState?.buttonTextColor

        StringBooleans.styleButton(
            btnRejectAll,
            rejectAllButton,
            rejectAllText,
            rejectAllTextColor,
            rejectAllButton.backgroundColor,
            otConfiguration
        )

        var mpButtonText: String? =
            enhancedUiState?.theme?.showPreferencesButton?.text
        if (mpButtonText.isNullOrEmpty()) mpButtonText = null
        if (mpButtonText == null) mpButtonText = enhancedUiState?.mpButtonColor

        val mpTextColor: String? = viewModel.getTextColor()

        var mpButtonTextColor: String? =
            enhancedUiState?.theme?.showPreferencesButton?.backgroundColor
        if (mpButtonTextColor.isNullOrEmpty()) mpButtonTextColor = null
        if (mpButtonTextColor == null) mpButtonTextColor =
            enhancedUiState?.mpButtonColor

        val prefCbuilder: Button = binding.cookiesSettingButton
        // Both preference controls need showPreferences, and showSettingsLink picks the link over
        // the button, so at most one of them is visible.
        val prefCdisplayVisibility =
            if (uiState.showPreferences && !uiState.showSettingsLink) View.VISIBLE else View.GONE
        prefCbuilder.setText(uiState.preferencesText)
        prefCbuilder.setVisibility(prefCdisplayVisibility)

        val showPreferencesButton = bannerStyle.showPreferencesButton
        StringBooleans.styleButton(
            prefCbuilder,
            showPreferencesButton,
            mpButtonText,
            mpTextColor,
            mpButtonTextColor,
            otConfiguration
        )

        // Link style for "Preference center" when setup as link
        val prefLink = binding.cookiesSetting
        val linkDisplayVisibility =
            if (uiState.showPreferences && uiState.showSettingsLink) View.VISIBLE else View.GONE
        prefLink.setText(uiState.preferencesText)
        prefLink.setVisibility(linkDisplayVisibility)

        // The link reuses the preferences button font and the view model's text colour.
        val linkColor = viewModel.getTextColor()
        val prefLinkFontStyle = showPreferencesButton.fontStyle
        k1_2.g(
            prefLink,
            prefLinkFontStyle,
            otConfiguration
        )
        // The size string is parsed with toFloat, which throws NumberFormatException for a
        // non-numeric value such as "12sp".
        val fontSize = prefLinkFontStyle.size
        if (!fontSize.isNullOrEmpty()) {
            prefLink.setTextSize(fontSize.toFloat())
        }
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse.
        if (!linkColor.isNullOrEmpty()) {
            prefLink.setTextColor(Color.parseColor(linkColor))
        }
        k1_2.i(prefLink, sdkConfig)
    }

    companion object
}
