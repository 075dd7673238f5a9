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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The consent SDK's list screens: the SDK list (SdkListObserver) and the vendor list's purpose filter. */
@RunWith(RobolectricTestRunner::class)
class ConsentListsTest {
    private fun activity() =
        Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()

    private fun showSdkList(activity: AppCompatActivity, sdk: OTPublishersHeadlessSDK, setup: (ConsentFragment) -> Unit = {}): ConsentFragment {
        val fragment = ConsentFragment()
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
        fragment.viewModel.sdkListData.value = data
        ShadowLooper.idleMainLooper()

        val main = fragment.holder!!.mainLayout
        assertNotNull(fragment.adapter)
        assertEquals("Allow All", main.allConsentTitle.text.toString())
        assertEquals(Color.parseColor("#445566"), main.allConsentTitle.currentTextColor)
        assertEquals(Color.parseColor("#112233"), (main.headerLayout.background as ColorDrawable).color)
        assertEquals("Search", main.searchView.queryHint.toString())

        fragment.adapter!!.submitList(listOf(SdkItem("s1"), SdkItem("s2")))
        ShadowLooper.idleMainLooper()
        main.allConsentToggle.isChecked = true
        assertEquals(listOf(1, 1), listOf("s1", "s2").map { sdk.getSDKConsentLocal(it) })
        main.allConsentToggle.isChecked = false
        assertEquals(listOf(0, 0), listOf("s1", "s2").map { sdk.getSDKConsentLocal(it) })

        // The search field's close shows every row again
        fragment.viewModel.searchQuery = "s1"
        main.searchView.setQuery("", false)
        ResultCallbackAdapter(fragment).onClose()
        assertEquals("", fragment.viewModel.filter.value)
    }

    @Test
    fun aParentChildListWithoutSdksClosesAtOnce() {
        val activity = activity()
        val sdk = OTPublishersHeadlessSDK(activity)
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
}
