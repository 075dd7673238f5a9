/*
 * The SDK list and vendor list screens are run on a themed Robolectric activity. Where a screen
 * reads its texts or groups from the consent SDK's preference files, those files are seeded
 * directly, and results are read back from them, the default preferences or the view model. Each
 * test shows a fragment, runs its transactions and idles the main looper before it changes
 * LiveData, views or toggles, and it idles again before asserting. The profile tests feed stored
 * profile data through PurposeListSheet and check the IAB keys and vendor entries it writes. An
 * After hook clears the two SDK files and the default preferences so no test sees another's data.
 */
package app.callbacks

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AppCompatActivity
import app.consent.banner.ConsentFragment
import app.sdk.SdkListData
import com.nbcuni.telemundostation.houston.R
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import model.SdkItem
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import android.content.Context
import android.preference.PreferenceManager
import android.widget.Button
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.consent.PurposeListSheet
import app.consent.banner.VendorListFragment
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The consent SDK's list screens: the SDK list (SdkListObserver) and the vendor list's purpose filter. */
@RunWith(RobolectricTestRunner::class)
class ConsentListsTest {
    /**
     * Names of the consent SDK's user and app-configuration preference files, which the screens
     * under test read their data from.
     */
    private val userPrefs = "com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER"
    private val appConfig = "com.onetrust.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION"

    @After
    fun clearConsentPreferences() {
        val app = RuntimeEnvironment.getApplication()
        // commit rather than apply, so the files are empty before the next test starts.
        listOf(userPrefs, appConfig).forEach { app.getSharedPreferences(it, Context.MODE_PRIVATE).edit().clear().commit() }
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit()
    }

    private fun activity() =
        Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()

    /**
     * setup runs after the view model has its SDK but before show, so anything it sets is in place
     * when the fragment builds its view.
     */
    private fun showSdkList(activity: AppCompatActivity, sdk: OTPublishersHeadlessSDK, setup: (ConsentFragment) -> Unit = {}): ConsentFragment {
        val fragment = ConsentFragment()
        fragment.arguments = android.os.Bundle().apply { putString("SDK_LIST_VIEW_TITLE", "SDK List") }
        fragment.consentViewModel().otPublishersHeadlessSDK = sdk
        setup(fragment)
        fragment.show(activity.supportFragmentManager, "sdks")
        activity.supportFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()
        return fragment
    }

    @Test
    fun theSdkListIsStyledFromItsDataAndTheAllToggleRecordsEverySdk() {
        val activity = activity()
        val sdk = OTPublishersHeadlessSDK(activity)
        val fragment = showSdkList(activity, sdk)
        val data = SdkListData(
            backgroundColor = "#112233",
            toggleTextProperty = SdkListData.TextProperty("Allow All", "#445566"),
            headerProperty = SdkListData.TextProperty("SDKs", "#778899"),
            searchBarProperty = SdkListData.SearchBarProperty(placeHolderText = "Search"),
        )
        // Setting the LiveData value runs the fragment's observer, which applies the colours,
        // texts and hint checked below.
        fragment.viewModel.sdkListData.value = data
        ShadowLooper.idleMainLooper()

        val main = fragment.holder!!.mainLayout
        assertNotNull(fragment.adapter)
        assertEquals("Allow All", main.allConsentTitle.text.toString())
        assertEquals(Color.parseColor("#445566"), main.allConsentTitle.currentTextColor)
        // The data's background colour goes onto the header layout.
        assertEquals(Color.parseColor("#112233"), (main.headerLayout.background as ColorDrawable).color)
        assertEquals("Search", main.searchView.queryHint.toString())

        // The all toggle acts on the rows the adapter holds, so the two SDKs are submitted and the
        // looper idled before it is toggled.
        fragment.adapter!!.submitList(listOf(SdkItem("s1"), SdkItem("s2")))
        ShadowLooper.idleMainLooper()
        main.allConsentToggle.isChecked = true
        assertEquals(listOf(1, 1), listOf("s1", "s2").map { sdk.getSDKConsentLocal(it) })
        main.allConsentToggle.isChecked = false
        assertEquals(listOf(0, 0), listOf("s1", "s2").map { sdk.getSDKConsentLocal(it) })

        // The search field's close shows every row again
        fragment.viewModel.searchQuery = "s1"
        // The view's query is emptied before onClose, and the view model's filter is then expected
        // to be an empty string.
        main.searchView.setQuery("", false)
        ResultCallbackAdapter(fragment).onClose()
        assertEquals("", fragment.viewModel.filter.value)
    }

    @Test
    fun aParentChildListWithoutSdksClosesAtOnce() {
        val activity = activity()
        val sdk = OTPublishersHeadlessSDK(activity)
        // In parent-child mode the sheet closes itself during show when its JSON maps no group to
        // an SDK: with {} it is no longer added, and with the single entry C0002 to s1 it stays.
        val empty = showSdkList(activity, sdk) {
            it.viewModel.isParentChild = "true"
            it.viewModel.parentChildJson = "{}"
        }
        assertFalse(empty.isAdded)

        val withSdks = showSdkList(activity, sdk) {
            it.viewModel.isParentChild = "true"
            it.viewModel.parentChildJson = JSONObject().put("C0002", "s1").toString()
        }
        assertTrue(withSdks.isAdded)
    }

    @Test
    fun theVendorListsFilterIconOpensThePurposeFilterAndApplyFiltersTheList() {
        val activity = activity()
        // The SDK's downloaded data and its UX parameters (the UI configuration), as a download leaves them
        val groups = """[{"CustomGroupId":"C0001","GroupName":"Necessary","Status":"always active"},
            {"CustomGroupId":"C0002","GroupName":"Performance","Status":"inactive"},
            {"CustomGroupId":"C0004","GroupName":"Advertising","Status":"inactive"}]"""
        // OT_SDK_DATA carries the apply-button text and three groups, and the UX params hold an
        // empty UIConfig object.
        activity.getSharedPreferences(userPrefs, Context.MODE_PRIVATE).edit()
            .putString("OT_SDK_DATA", """{"preferenceCenterData":{"PCenterApplyFiltersText":"Apply filter","Groups":$groups}}""").commit()
        activity.getSharedPreferences(appConfig, Context.MODE_PRIVATE).edit().putString("OTT_UX_PARAMS_JSON", """{"UIConfig":{}}""").commit()
        val list = VendorListFragment()
        list.setConsentStore(OTPublishersHeadlessSDK(activity))
        list.show(activity.supportFragmentManager, "vendors")
        activity.supportFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()

        // The filter sheet is added to the list's child fragment manager under OT_VENDOR_FILTER,
        // so that manager's transactions are run before it is looked up.
        list.binding.content.filterVendors.performClick()
        list.childFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()
        val sheet = list.childFragmentManager.findFragmentByTag("OT_VENDOR_FILTER") as VendorListFilterSheet
        val rows = sheet.requireView().findViewById<RecyclerView>(R.id.filter_list)
        // A RecyclerView creates no child rows until it is measured and laid out. 1000 by 2000
        // gives room for every row.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
        // The always-active group has nothing to filter by
        val boxes = (0 until rows.childCount).map { rows.getChildAt(it) as CheckBox }
        assertEquals(listOf("Performance", "Advertising"), boxes.map { it.text.toString() })
        assertEquals("Apply filter", sheet.requireView().findViewById<Button>(R.id.btn_apply_filter).text.toString())

        // boxes[1] is Advertising, C0004. Applying puts its id with true into the view model's
        // filter and its id with its name into the list's selected purposes.
        boxes[1].isChecked = true
        sheet.requireView().findViewById<Button>(R.id.btn_apply_filter).performClick()
        assertEquals(mapOf("C0004" to true), list.viewModel.purposeFilter.value)
        assertEquals(mapOf("C0004" to "Advertising"), list.selectedPurposes)
    }

    @Test
    fun theProfilesTcStringIsCopiedIntoTheIabKeysAndTheVendorsConsents() {
        val app = RuntimeEnvironment.getApplication()
        val tc = JSONObject()
            .put("tcString", "CP-TC").put("gdprApplies", true).put("cmpId", 28)
            .put("purpose", JSONObject().put("consents", "101").put("legitimateInterests", "011"))
            .put("vendor", JSONObject().put("consents", "0010"))
        // The decoded TC data sits under fetch.syncGroups, keyed by group id, and the stored
        // OT_SYNC_GROUP_ID g1 names the entry to read.
        val profile = JSONObject().put("fetch", JSONObject().put("syncGroups",
            JSONObject().put("g1", JSONObject().put("tcStringV2Decoded", tc))))
        // Vendor 5 has no consent field, and the test expects none to be written for it.
        val vendors = JSONObject().put("3", JSONObject().put("id", 3).put("consent", 0))
            .put("4", JSONObject().put("id", 4).put("consent", 1)).put("5", JSONObject().put("id", 5))
        app.getSharedPreferences(userPrefs, Context.MODE_PRIVATE).edit()
            .putString("OT_SYNC_GROUP_ID", "g1").putString("OT_PROFILE_DATA", profile.toString())
            .putString("OT_IAB_ACTIVE_VENDORLIST", vendors.toString()).commit()

        // saveTcStringFromProfile reads the three keys just stored in the user preferences.
        PurposeListSheet(app).saveTcStringFromProfile()

        val iab = PreferenceManager.getDefaultSharedPreferences(app)
        assertEquals("CP-TC", iab.getString("IABTCF_TCString", null))
        assertEquals("101", iab.getString("IABTCF_PurposeConsents", null))
        // gdprApplies true is expected as the int 1, and cmpId 28 as given.
        assertEquals(1, iab.getInt("IABTCF_gdprApplies", -1))
        assertEquals(28, iab.getInt("IABTCF_CmpSdkID", -1))
        val prefs = app.getSharedPreferences(userPrefs, Context.MODE_PRIVATE)
        // Vendor 3 is on at position 3, vendor 4 past the string's end is off, vendor 5 takes no part
        val stored = JSONObject(prefs.getString("OT_IAB_ACTIVE_VENDORLIST", "")!!)
        assertEquals(listOf(1, 0, -1), listOf("3", "4", "5").map { stored.getJSONObject(it).optInt("consent", -1) })
        val purposes = JSONObject(prefs.getString("OTT_IAB_CONSENTABLE_PURPOSES", "")!!)
        // Purpose 3 takes the third digit of 101, which is 1. Purpose 11 lies past its three
        // digits and is stored as 0.
        assertEquals(1, purposes.getJSONObject("purposes").getInt("3"))
        assertEquals(0, purposes.getJSONObject("purposes").getInt("11"))
        assertFalse(purposes.getJSONObject("purposeLegitimateInterests").has("1"))
    }

    @Test
    fun withoutASyncGroupTheProfileChangesNothing() {
        val app = RuntimeEnvironment.getApplication()
        // With no OT_SYNC_GROUP_ID stored, nothing reaches the default preferences.
        PurposeListSheet(app).saveTcStringFromProfile()
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("IABTCF_TCString"))
        // Counting from 1, the third digit of 10110 is 1, and position 6 lies past its five
        // digits, so 0 comes back.
        assertEquals(0, PurposeListSheet.digitAt(6, 5, "10110"))
        assertEquals(1, PurposeListSheet.digitAt(3, 5, "10110"))
    }
}
