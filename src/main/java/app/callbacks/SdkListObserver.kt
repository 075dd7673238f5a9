/*
 * Applies observed data to one of three fragments picked by kind. For 0 it builds an
 * SdkListAdapter from SdkListData and the fragment's view model, wires the all-consent toggle and
 * reports whether to dismiss. It then styles the header and search view from the data's colors and
 * search bar settings. Kind 1 submits a list to googleVendorAdapter, and any other kind expands
 * the WeatherFragment bottom sheet when the value is true.
 */
package app.callbacks

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.consent.banner.ConsentFragment
import app.consent.banner.SdkListActionHandler
import app.consent.banner.SdkListItemHandler
import app.consent.banner.VendorListFragment
import app.sdk.SdkListData
import util.StringUtils
import app.ui.callbacks.SdkListAdapter
import app.util2.Utils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.cylara.news.weather.WeatherFragment
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger

class SdkListObserver(val fragment: Fragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val f = fragment as ConsentFragment
                val it = value as SdkListData
                // A new adapter replaces the old one on every emission, and the item and action
                // handlers both hold the fragment.
                f.adapter = SdkListAdapter(it, f.otConfiguration, f.viewModel.isParentChild, f.viewModel.colorValue, f.viewModel.linkOutText, SdkListItemHandler(f), SdkListActionHandler(f))
                f.holder!!.mainLayout.sdkList.adapter = f.adapter
                // With no item animator, list updates redraw without change animations.
                f.holder!!.mainLayout.sdkList.itemAnimator = null
                val toggle = f.holder!!.mainLayout.allConsentToggle
                toggle.contentDescription = it.toggleContentDescription
                // The toggle listener keeps this SdkListData, so it works with the data of the
                // emission that set it.
                toggle.setOnCheckedChangeListener(SdkToggleListener(f, it))
                val holder = f.holder!!
                Utils.applyTint(holder.parentSdkList, it.backgroundColor)
                val mainLayout = holder.mainLayout
                Utils.applyTint(mainLayout.sdkParentLayout, it.backgroundColor)
                mainLayout.allConsentTitle.text = it.toggleTextProperty.text
                // The title keeps its current color when textColor is null or empty; a malformed
                // value makes Color.parseColor throw.
                if (!StringUtils.isNullOrEmpty(it.toggleTextProperty.textColor)) {
                    mainLayout.allConsentTitle.setTextColor(Color.parseColor(it.toggleTextProperty.textColor))
                }
                f.updateBannerUi(mainLayout.allConsentToggle.isChecked, it)
                val viewModel = f.viewModel
                // String toBoolean is true only for "true" in any letter case, so every other
                // value skips the JSON checks and reports false.
                if (viewModel.isParentChild.toBoolean()) {
                    var json = viewModel.parentChildJson
                    if (json != null) {
                        // A parse failure logs and leaves the empty string, which then goes to the
                        // validator.
                        json = try {
                            // Falls back to the raw JSON when parsing yields nothing
                            viewModel.jsonParser.parse(json)?.takeIf { parsed -> parsed.isNotEmpty() }
                                ?: viewModel.parentChildJson
                        } catch (e: Exception) {
                            OTLogger.a(6, "OTSDKListFragment", "Error on getting parent child JSON. Error message = " + e.message)
                            ""
                        }
                    }
                    // Reports true when there is no parent-child JSON, it fails validation or
                    // shouldSkip says so; the null check comes first, so isValid never sees null.
                    f.reportAndDismiss(json == null || !viewModel.validator.isValid(json) || viewModel.shouldSkip())
                } else {
                    f.reportAndDismiss(false)
                }
                with(f.holder!!.mainLayout) {
                    // These parses have no emptiness guard, so a malformed color throws here.
                    headerLayout.setBackgroundColor(Color.parseColor(it.backgroundColor))
                    headerText.setTextColor(Color.parseColor(it.headerProperty.textColor))
                    Utils.applyTint(headerText, it.backgroundColor)
                    backButton.contentDescription = it.uiProperty.backButtonProperty.contentDescription ?: ""
                    Utils.applyImageTint(backButton, it.backButtonColor)
                }
                // The initial null query is applied before the search listeners below are
                // attached.
                f.applyQuery(null)
                f.holder!!.mainLayout.searchView.apply {
                    setIconifiedByDefault(false)
                    // Expanding and then clearing focus shows the search field open without
                    // focusing it.
                    onActionViewExpanded()
                    clearFocus()
                    setOnQueryTextListener(SearchQueryListener2(f))
                    setOnCloseListener(ResultCallbackAdapter(f))
                }
                f.holder!!.mainLayout.searchView.apply {
                    val searchBar = it.searchBarProperty
                    // An empty placeholder leaves the existing hint in place.
                    if (searchBar.placeHolderText.isNotEmpty()) {
                        queryHint = searchBar.placeHolderText
                    }
                    // These ids name the AppCompat SearchView's inner text field, icons and edit
                    // frame.
                    val searchEditText = findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
                    if (!searchBar.textColor.isNullOrEmpty()) searchEditText.setTextColor(Color.parseColor(searchBar.textColor))
                    if (!searchBar.placeHolderTextColor.isNullOrEmpty()) searchEditText.setHintTextColor(Color.parseColor(searchBar.placeHolderTextColor))
                    if (!searchBar.iconColor.isNullOrEmpty()) findViewById<ImageView>(androidx.appcompat.R.id.search_mag_icon).setColorFilter(Color.parseColor(searchBar.iconColor), PorterDuff.Mode.SRC_IN)
                    if (!searchBar.closeIconColor.isNullOrEmpty()) findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn).setColorFilter(Color.parseColor(searchBar.closeIconColor), PorterDuff.Mode.SRC_IN)
                    findViewById<View>(androidx.appcompat.R.id.search_edit_frame).apply {
                        setBackgroundResource(com.nbcuni.telemundostation.houston.R.drawable.ot_search_border)
                        // Each empty or null border setting falls back: width 0, border color the
                        // list background, fill #2D6B6767, radius 20; for example, borderWidth "3"
                        // and borderRadius "" give a 3 px stroke and 20 px corners.
                        val strokeWidth = searchBar.borderWidth?.ifEmpty { "0" } ?: "0"
                        val strokeColor = searchBar.borderColor?.ifEmpty { it.backgroundColor } ?: it.backgroundColor
                        val fillColor = searchBar.backgroundColor?.ifEmpty { "#2D6B6767" } ?: "#2D6B6767"
                        val radius = searchBar.borderRadius?.ifEmpty { "20" } ?: "20"
                        val d = GradientDrawable().apply {
                            // toInt and toFloat throw NumberFormatException on text such as
                            // "1.5px", and toInt also rejects "1.5".
                            setStroke(strokeWidth.toInt(), Color.parseColor(strokeColor))
                            shape = GradientDrawable.RECTANGLE
                            setColor(Color.parseColor(fillColor))
                            cornerRadius = radius.toFloat()
                        }
                        background = d
                    }
                }
            }
            1 -> {
                val f = fragment as VendorListFragment
                @Suppress("UNCHECKED_CAST")
                val data = value as List<Nothing>
                f.googleVendorAdapter.submitList(data)
            }
            else -> {
                val f = fragment as WeatherFragment
                // False leaves the sheet state unchanged.
                if (value as Boolean) f.mainBottomSheet?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
