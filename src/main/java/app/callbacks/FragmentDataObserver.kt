/*
 * Dispatches a LiveData payload to one of four fragment-specific handlers chosen by the
 * constructor's mode. Each handler casts both the fragment and the payload to the types it
 * expects, so a mismatched pair throws ClassCastException. Mode 0 renders a vendor list screen:
 * filter icon state, footer, tabs, listeners, search bar styling, header, adapters, and finally
 * which vendor list to show. Mode 1 routes a loaded news feed to a gallery, a browser, a custom
 * tab or the in-fragment pager. Mode 2 hands a location to a player fragment, and every other mode
 * updates a weather fragment's map and forecast.
 */
package app.callbacks

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.R.id as ViewIds
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.internal.ads.k1_2
import com.mapbox.mapboxsdk.geometry.LatLng
import com.cylara.news.browser.BrowserActivity
import com.cylara.news.gallery.GalleryActivity
import com.cylara.news.news.detail.DetailFragment
import com.cylara.news.videoplayer.PlayerFragment
import com.cylara.news.weather.WeatherFragment
import com.nbcuni.telemundostation.houston.R
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger
import adapter.GeneralVendorsAdapter
import adapter.GoogleVendorsAdapter
import app.ui.callbacks.ToggleCheckedListener
import adapter.VendorsAdapter
import app.model2.NewsFeed
import consent.sdk.ui.views.vendors.fragments.GeneralVendorClickHandler
import consent.sdk.ui.views.vendors.fragments.GeneralVendorConsentHandler
import consent.sdk.ui.views.vendors.fragments.GoogleVendorClickHandler
import consent.sdk.ui.views.vendors.fragments.GoogleVendorConsentHandler
import consent.sdk.ui.views.vendors.fragments.VendorClickHandler
import consent.sdk.ui.views.vendors.fragments.VendorConsentHandler
import app.consent.banner.VendorListFragment
import app.binding.ArticlePagerBinding
import extensions.GeneralVendorsConfig
import app.consent.StringBooleans
import extensions.VendorTypes
import vh.Article
import listeners.BindingClickListener
import app.media.Location as Location2
import logging.Logger2 as Logger
import model.VendorListData
import app.auth.Result
import search.SearchCloseListener
import consent.ConsentStore
import theme.TextStyle2
import util.requestPermission

/**
 * The mode is fixed at construction and picks the branch on every onChanged call.
 */
class FragmentDataObserver(
    val fragment: Fragment,
    val mode: Int
) : Observer<Any?> {
    override fun onChanged(payload: Any?) {
        when (mode) {
            0 -> {
                val f = fragment as VendorListFragment
                val data = payload as VendorListData
                val b0 = f.binding.content
                val filterIcon = data.vendorListUiProperty.filterIconProperty
                val description: String
                // The filter counts as applied when the IAB tab is selected with a non-empty
                // selectedFilterMap, or when selectedTab equals "general" in any case with a
                // non-empty generalFilterMap. Because && binds tighter than ||, an empty IAB map
                // on the general tab with one general filter still takes the applied path.
                if ((StringBooleans.requireValue(f.viewModel.selectedFilterMap) as Map<*, *>).isNotEmpty() && f.viewModel.isIabTabSelected() ||
                    (StringBooleans.requireValue(f.viewModel.generalFilterMap) as Map<*, *>).isNotEmpty() &&
                    "general".equals(StringBooleans.requireValue(f.viewModel.selectedTab) as String?, ignoreCase = true)
                ) {
                    val dw =
                        b0.filterVendors.drawable
                    // The filter icon is tinted only on the applied path; Color.parseColor throws
                    // IllegalArgumentException if the configured string is not a recognized color.
                    dw.setTint(Color.parseColor(data.filterIconColor))
                    f.setFilterApplied(true, data)
                    OTLogger.a(
                        3,
                        "VendorsList",
                        "selectedFilterMap = ${(StringBooleans.requireValue(f.viewModel.selectedFilterMap) as Map<*, *>).size}"
                    )
                    // Missing on/off descriptions and a missing suffix fall back to empty strings,
                    // so the content description is never built from null.
                    description = filterIcon.filterOnDescription ?: ""
                } else {
                    f.setFilterApplied(false, data)
                    description = filterIcon.filterOffDescription ?: ""
                }
                val suffix = filterIcon.descriptionSuffix ?: ""
                b0.filterVendors.contentDescription = description + suffix
                val b2 =
                    f.binding.content
                val consentFooterLayout = b2.footerLayout
                val context = f.requireContext()
                f.consentStore.styleFooter(context, consentFooterLayout)
                val cfg = f.otConfiguration
                val confirmView = b2.vendorsConfirmChoicesBtn
                val footerVis: Int
                // Without an OT configuration, the confirm button is GONE and the footer is
                // INVISIBLE, which still reserves its space. With a configuration,
                // isShowConfirmMyChoice drives both: true makes the button and the footer visible.
                if (cfg == null) {
                    confirmView.visibility = View.GONE
                    footerVis = View.INVISIBLE
                } else {
                    val showConfirm = cfg.isShowConfirmMyChoice()
                    confirmView.visibility = if (showConfirm) View.VISIBLE else View.GONE
                    footerVis = if (showConfirm) View.VISIBLE else View.INVISIBLE
                }
                consentFooterLayout.visibility = footerVis
                // The main layout and the footer are both painted with the view model's background
                // color.
                val backgroundColor = f.viewModel.backgroundColor()
                b2.mainLayout.setBackgroundColor(
                    Color.parseColor(backgroundColor)
                )
                consentFooterLayout.setBackgroundColor(
                    Color.parseColor(backgroundColor)
                )
                b2.separator.setBackgroundColor(
                    Color.parseColor(data.separatorColor)
                )
                // A new vertical LinearLayoutManager is installed on each payload, before any
                // adapter is built below.
                val layoutManager =
                    LinearLayoutManager(f.requireContext())
                b2.vendorsList.layoutManager = layoutManager
                val b7 = f.binding.content
                // Tab buttons are adjusted only for templates with IAB vendors. The tab row is
                // hidden when there are neither Google nor general vendors, and each of those two
                // buttons shows only when its kind of vendor exists.
                if (VendorTypes.hasIabVendors(f.viewModel.dataManager.templateType())) {
                    val hasGoogle = f.viewModel.dataManager.hasGoogleVendors()
                    val hasGeneral = f.viewModel.dataManager.generalVendorsHelper.hasGeneralVendors()
                    val neither = !hasGoogle && !hasGeneral
                    b7.tabLayout.visibility =
                        if (neither) View.GONE else View.VISIBLE
                    b7.buttonGeneralVendors.visibility =
                        if (hasGeneral) View.VISIBLE else View.GONE
                    b7.buttonGoogleVendors.visibility =
                        if (hasGoogle) View.VISIBLE else View.GONE
                }
                val b9 = f.binding.content
                // These listeners are attached before the toggle is forced on further down, so
                // that assignment can reach ToggleCheckedListener if it changes the switch state.
                b9.allConsentToggle.setOnCheckedChangeListener(ToggleCheckedListener(1, f, data))
                b9.backButton.setOnClickListener(ViewClickListener(f, 1))
                b9.vendorsConfirmChoicesBtn.setOnClickListener(ActionClickListener2(f, 1))
                b9.allConsentToggle.setOnClickListener(
                    BindingClickListener(1, f, b9)
                )
                b9.filterVendors.setOnClickListener(FragmentClickHandler(f, 1))
                b9.buttonIabVendors.setOnClickListener(
                    ActionClickHandler(1, f, data)
                )
                b9.buttonGoogleVendors.setOnClickListener(
                    ViewActionClickListener(0, f, data)
                )
                b9.buttonGeneralVendors.setOnClickListener(
                    VendorListClickListener(f, data)
                )
                val query = f.binding.content.searchVendor
                // Expanding the search view and then clearing focus leaves the query field shown
                // without holding focus.
                query.setIconifiedByDefault(false)
                query.onActionViewExpanded()
                query.clearFocus()
                query.setOnQueryTextListener(SearchQueryListener(f))
                query.setOnCloseListener(SearchCloseListener(f, 0))
                val clickSearch = f.binding.content.searchVendor
                val p = data.searchBarProperty
                val hint = p.placeHolderText
                // Each search bar style is applied only when it is configured; empty or null
                // values keep the SearchView defaults.
                if (hint.isNotEmpty()) {
                    clickSearch.setQueryHint(p.placeHolderText)
                }
                val colorTxt = p.textColor
                if (!colorTxt.isNullOrEmpty()) {
                    val edt = clickSearch.findViewById<EditText>(ViewIds.search_src_text)
                    edt.setTextColor(Color.parseColor(p.textColor))
                }
                val colorHint = p.hintColor
                if (!colorHint.isNullOrEmpty()) {
                    val edt = clickSearch.findViewById<EditText>(ViewIds.search_src_text)
                    edt.setHintTextColor(Color.parseColor(p.hintColor))
                }
                val tintMag = p.searchIconColor
                if (!tintMag.isNullOrEmpty()) {
                    val iv = clickSearch.findViewById<ImageView>(ViewIds.search_mag_icon)
                    iv.setColorFilter(
                        Color.parseColor(p.searchIconColor),
                        PorterDuff.Mode.SRC_IN
                    )
                }
                if (!p.closeIconColor.isNullOrEmpty()) {
                    val iv = clickSearch.findViewById<ImageView>(ViewIds.search_close_btn)
                    iv.setColorFilter(
                        Color.parseColor(p.closeIconColor),
                        PorterDuff.Mode.SRC_IN
                    )
                }
                // The edit frame first gets the ot_search_border resource, which is then replaced
                // by a GradientDrawable built from the search bar's border width, border color,
                // background color and corner radius.
                val frame = clickSearch.findViewById<View>(ViewIds.search_edit_frame)
                frame.setBackgroundResource(R.drawable.ot_search_border)
                val mSearchBorderWidth = p.borderWidth
                val mSearchBorderColor = p.borderColor
                val mSearchBackgroundColor = p.backgroundColor
                val mSearchCornerRadius = p.cornerRadius
                val shape = GradientDrawable()
                // The border width must be a non-null integer string and the corner radius a
                // non-null number string. A null value throws at !!, and a non-numeric one throws
                // NumberFormatException; for example, width "2" gives a 2-pixel stroke.
                shape.setStroke(
                    Integer.parseInt(mSearchBorderWidth!!),
                    Color.parseColor(mSearchBorderColor)
                )
                shape.shape = GradientDrawable.RECTANGLE
                shape.setColor(Color.parseColor(mSearchBackgroundColor))
                shape.cornerRadius =
                    mSearchCornerRadius!!.toFloat()
                val frameLayout = clickSearch.findViewById<View>(ViewIds.search_edit_frame)
                frameLayout.background = shape

                val b23 = f.binding.content
                val allText = data.iabVendorsLabel
                // The IAB button keeps its current text when no label is supplied, while the
                // Google button label is always assigned.
                if (allText != null) {
                    b23.buttonIabVendors.text = allText
                }
                b23.buttonGoogleVendors.text = data.googleVendorsLabel
                val sw = b23.allConsentToggle
                sw.contentDescription = data.allConsentDescription
                // The all-consent switch is reset to checked on every payload, and the fragment is
                // given the same state.
                sw.isChecked = true
                f.setAllConsentChecked(true, data)

                val confirmBtn = b23.vendorsConfirmChoicesBtn
                val latestState = f.viewModel
                // The button color comes from the view model's current vendorListData, not from
                // this payload. It uses that data's buttonProperty background color when
                // non-empty, and otherwise its buttonColor.
                val vg = StringBooleans.requireValue(latestState.vendorListData) as VendorListData
                val colorFromVG = vg.buttonProperty.backgroundColor
                var buttonColor: String? =
                    if (colorFromVG.isNullOrEmpty()) null else colorFromVG
                if (buttonColor == null) {
                    buttonColor = (StringBooleans.requireValue(latestState.vendorListData) as VendorListData).buttonColor
                }
                val configRef = f.otConfiguration
                val buttonProps = data.buttonProperty
                val fontConfig = buttonProps.fontProperty
                StringBooleans.applyFont(confirmBtn, fontConfig, configRef)
                confirmBtn.text = buttonProps.text()
                k1_2.n(confirmBtn, fontConfig.fontSize)
                val propsTextColor = buttonProps.textColor()
                // The text color prefers the button property's own non-empty color and falls back
                // to the payload's buttonTextColor.
                val textColor = if (!propsTextColor.isNullOrEmpty()) propsTextColor else null
                StringBooleans.applyTextColor(confirmBtn, textColor ?: data.buttonTextColor)
                ConsentStore.applyButtonStyle(
                    confirmBtn.context,
                    confirmBtn,
                    buttonProps,
                    buttonColor,
                    buttonProps.borderProperty
                )
                val backIconColor = Color.parseColor(data.backIconColor)
                b23.backButton.setColorFilter(backIconColor, PorterDuff.Mode.SRC_IN)
                val vendorTextview = f.binding.content.vendorsListTitle
                val titleProps = data.pageHeaderProperty
                // headerTextProperty is cast to TextStyle2 at each use, so any other runtime type
                // throws ClassCastException.
                val tStyle = titleProps.headerTextProperty as TextStyle2
                vendorTextview.setTextColor(Color.parseColor(tStyle.textColor))
                k1_2.n(vendorTextview, (titleProps.headerTextProperty as TextStyle2).fontProperty.fontSize)
                val ts2 = titleProps.headerTextProperty as TextStyle2
                k1_2.g(vendorTextview, ts2.fontProperty, f.otConfiguration)
                vendorTextview.text = (titleProps.headerTextProperty as TextStyle2).text
                // The title and subtitle backgrounds repeat the page background color read from
                // the view model.
                vendorTextview.setBackgroundColor(
                    Color.parseColor(f.viewModel.backgroundColor())
                )
                val subtitle = f.binding.content.vendorsListSubtitle
                subtitle.setBackgroundColor(
                    Color.parseColor(f.viewModel.backgroundColor())
                )
                val subtitleColor = data.subtitleColor
                val uiCfg = f.otConfiguration
                k1_2.e(
                    subtitle,
                    data.subtitleProperty,
                    subtitleColor,
                    uiCfg,
                    8
                )
                val cfg2 = f.otConfiguration
                // The IAB adapter is rebuilt on every payload. The Google and general adapters are
                // built only when the data manager reports those vendors, so otherwise those
                // fields keep whatever they held before.
                f.vendorsAdapter = VendorsAdapter(
                    data,
                    cfg2,
                    VendorClickHandler(f),
                    VendorConsentHandler(f)
                )
                if (f.viewModel.dataManager.hasGoogleVendors()) {
                    val cfg3 = f.otConfiguration
                    f.googleVendorsAdapter = GoogleVendorsAdapter(
                        data,
                        cfg3,
                        GoogleVendorClickHandler(f),
                        GoogleVendorConsentHandler(f)
                    )
                }
                if (f.viewModel.dataManager.generalVendorsHelper.hasGeneralVendors()) {
                    val helper =
                        GeneralVendorsConfig(f.requireContext())
                    // The general vendors config is loaded before its title is read for the
                    // general tab button.
                    helper.load()
                    f.binding.content.buttonGeneralVendors.text = helper.title
                    // When there are general vendors but the template has no IAB vendors, the
                    // selected tab is forced to "general" before the list choice below reads it.
                    if (!VendorTypes.hasIabVendors(f.viewModel.dataManager.templateType())) {
                        f.viewModel.selectedTab.value = "general"
                    }
                    val cfg4 = f.otConfiguration
                    // The OT_GENERAL_VENDORS_TOGGLE_CONFIGURED preference defaults to false when
                    // unset and is passed to the general adapter.
                    val toggleConfigured = f.viewModel.dataManager.generalVendorsHelper.preferences.get()
                        .getBoolean("OT_GENERAL_VENDORS_TOGGLE_CONFIGURED", false)
                    f.generalVendorsAdapter = GeneralVendorsAdapter(
                        data,
                        cfg4,
                        toggleConfigured,
                        GeneralVendorClickHandler(f),
                        GeneralVendorConsentHandler(f)
                    )
                }
                val vm = f.viewModel
                // Tab matching ignores case; any other value, including null, shows the IAB list.
                if ("general".equals(StringBooleans.requireValue(vm.selectedTab) as String?, ignoreCase = true)) {
                    f.showGeneralVendors(data)
                } else if ("google".equals(StringBooleans.requireValue(vm.selectedTab) as String?, ignoreCase = true)) {
                    f.showGoogleVendors(data)
                } else {
                    f.showIabVendors(data)
                }
                return
            }
            1 -> {
                val f = fragment as DetailFragment
                // Only Loading shows the overlay; success and error both hide it.
                val data = payload as Result<*>
                (f.viewBinding!! as ArticlePagerBinding).loadingOverlay.visibility =
                    if (data is Result.Loading) View.VISIBLE else View.GONE
                if (data is Result.Success<*>) {
                    val binding = f.viewBinding!! as ArticlePagerBinding
                    binding.retryView.visibility = View.GONE
                    val mapper = f.articleMapper
                    val feed = data.data as NewsFeed
                    // The mapped items are searched for an Article whose id, as a string, equals
                    // contentId, and the first match is used.
                    val filtered = mapper.mapFeedItems(feed.data)
                    if (filtered.isNotEmpty()) {
                        val article = filtered.firstOrNull { it is Article && f.contentId == it.id.toString() } as? Article
                        if (article != null) {
                            // The branches are tried in order: GALLERY kind, then external post,
                            // then featured post. So a gallery article that is also marked
                            // external opens the gallery.
                            when {
                                article.kind == "GALLERY" -> {
                                    // The gallery, browser and custom-tab paths each finish the
                                    // current activity after launching, so the detail screen is
                                    // not left behind them.
                                    f.startActivity(
                                        Intent(f.requireContext(), GalleryActivity::class.java).apply {
                                            putExtra("args_article", article)
                                        }
                                    )
                                    f.requireActivity().finish()
                                }
                                article.isExternalPost -> {
                                    val url = androidx.browser.browseractions.a_2.c(article.url, article.path)
                                    val intent = BrowserActivity.IntentFactory.createIntent(
                                        f.requireActivity(), url, article.title, article.url
                                    )
                                    f.requireActivity().startActivity(intent)
                                    f.requireActivity().finish()
                                }
                                article.isFeaturedPost -> {
                                    val controller = f.optionalHelper!!
                                    val ctx = f.requireActivity()
                                    // the controller has to be set up before a custom tab is built
                                    f.optionalHelper
                                    val tab = CustomTabsIntent.Builder(null).build()
                                    // Only POST articles get their path appended to the URL: url
                                    // "u/" with path "a" opens "u/a". Other kinds open the url
                                    // alone.
                                    val suffix = if (article.kind == "POST") article.path else ""
                                    controller.launch(ctx, tab, Uri.parse(article.url + suffix))
                                    f.requireActivity().finish()
                                }
                                else -> {
                                    // A plain article is shown alone in the pager, as a
                                    // one-element list.
                                    f.article = article
                                    f.articles = arrayListOf<Article>(article)
                                    f.setupViewPager()
                                }
                            }
                        } else {
                            // Without a matching id, the first Article in the mapped list is shown
                            // instead. If there is none, or the mapped list is empty, nothing is
                            // displayed.
                            val first = filtered.filterIsInstance<Article>().firstOrNull()
                            if (first != null) {
                                f.articles = arrayListOf<Article>(first)
                                f.article = first
                                f.setupViewPager()
                            }
                        }
                    }
                } else if (data is Result.Error) {
                    (f.viewBinding!! as ArticlePagerBinding).retryView.visibility = View.VISIBLE
                    // On error, the retry view is shown and the exception's string form is logged.
                    Logger.log(data.exception.toString())
                }
                return
            }
            2 -> {
                val f = fragment as PlayerFragment
                // The cast is nullable, so a null payload is accepted and clears adTracker.
                f.adTracker = payload as Location2?
                return
            }
            else -> {
                // Every mode other than 0, 1 and 2 lands here, so the payload must be a non-null
                // location.
                val f = fragment as WeatherFragment
                val data = payload as Location2
                val vm = f.locationViewModel
                // The permission request runs only while the flag is set, and the flag is cleared
                // right after in either case, so one set flag yields at most one request. Progress
                // is hidden only when a request is made.
                if (vm.permissionRequested) {
                    val context = f.requireContext()
                    val permission = f.locationPermission()
                    context.requestPermission(permission)
                    f.showProgress(false)
                }
                val vm2 = f.locationViewModel
                vm2.permissionRequested = false
                // The location is stored and converted to a LatLng before updateMap and
                // fetchWeatherForecast run, so both run after the fragment holds this location.
                f.pendingCallback = data
                val lat = data.latitude
                val lon = data.longitude
                f.lastLatLng = LatLng(lat, lon)
                f.updateMap()
                f.fetchWeatherForecast()
                return
            }
        }
    }
}
