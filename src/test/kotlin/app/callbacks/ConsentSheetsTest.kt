/*
 * Each consent dialog fragment is shown on a themed Robolectric activity by one helper that hands
 * back its BottomSheetDialog. The dialog is then checked with shared assertions, or the fragment's
 * listeners are called directly. Back is sent as a down and an up key event through the dialog,
 * and the looper is idled so any posted dismissal runs before the fragment's added state is read.
 * The settings test launches the whole app against a local content server and waits for its
 * navigation. The player test builds the control view alone and lays out its settings list by
 * hand.
 */
package app.callbacks

import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.consent.banner.ConsentFragment
import app.consent.banner.GroupConsentFragment
import app.consent.banner.VendorListFragment
import app.ui.callbacks.ClickHandler
import com.cylara.news.StartPath
import com.cylara.news.network.server.LocalContentServer
import com.cylara.news.settings.SettingsFragment
import com.cylara.news.videoplayer.view.PlayerControlView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.nbcuni.telemundostation.houston.R
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import events.UiEvent
import events.UiEventListener
import listeners.FragmentActionListener
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The consent sheets' listeners: the vendor-list and SDK-list sheets open at full height, can't be
 * dismissed by a tap outside, and back closes them; the group sheet's switches record the group's
 * choices; the settings screen's submit handler and the player's settings rows.
 */
@RunWith(RobolectricTestRunner::class)
class ConsentSheetsTest {
    private fun activity(): AppCompatActivity =
        Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()

    /**
     * The cast assumes each sheet shown here creates a BottomSheetDialog. The idle lets the dialog
     * finish showing before it is returned.
     */
    private fun show(activity: FragmentActivity, sheet: androidx.fragment.app.DialogFragment): BottomSheetDialog {
        sheet.show(activity.supportFragmentManager, "sheet")
        activity.supportFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()
        return sheet.dialog as BottomSheetDialog
    }

    /**
     * Both a down and an up event are sent, so a handler acting on either of them sees the press.
     */
    private fun pressBack(dialog: BottomSheetDialog) {
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        ShadowLooper.idleMainLooper()
    }

    private fun assertFullHeight(dialog: BottomSheetDialog) {
        val sheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(sheet).state)
        // A non-cancelable dialog is not closed by its own back handling or by outside taps, so
        // back can close these sheets only through the fragment's key handling.
        assertFalse(shadowOf(dialog).isCancelable)
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside)
    }

    @Test
    fun theVendorListSheetOpensFullHeightAndBackClosesItTellingTheBanner() {
        val activity = activity()
        val events = mutableListOf<Int>()
        val actions = mutableListOf<Int>()
        // create takes the UI event callback, which records each event's type, and a second
        // argument given as null here.
        val list = VendorListFragment.create({ events.add(it.type) }, null)
        list.listener = object : FragmentActionListener {
            override fun onBannerAction(actionId: Int) { actions.add(actionId) }
        }
        val dialog = show(activity, list)
        assertFullHeight(dialog)

        pressBack(dialog)
        // Event 13 for the app, then the banner is told to make a new vendor list (3) and the sheet closes
        assertEquals(listOf(13), events)
        assertEquals(listOf(3), actions)
        assertFalse(list.isAdded)
    }

    @Test
    fun theSdkListSheetTakesItsTitleFromItsArgumentsAndBackClosesIt() {
        val activity = activity()
        val sdkList = ConsentFragment()
        sdkList.arguments = android.os.Bundle().apply { putString("SDK_LIST_VIEW_TITLE", "SDK List") }
        val dialog = show(activity, sdkList)
        // The fragment keeps the very dialog it created in bottomSheetDialog.
        assertSame(dialog, sdkList.bottomSheetDialog)
        assertFullHeight(dialog)
        assertEquals("SDK List", shadowOf(dialog).title.toString())

        pressBack(dialog)
        assertFalse(sdkList.isAdded)
    }

    @Test
    fun theGroupSheetsSwitchesRecordTheGroupsConsentAndLegitimateInterest() {
        val activity = activity()
        val sdk = OTPublishersHeadlessSDK(activity)
        val events = mutableListOf<UiEvent>()
        val group = GroupConsentFragment()
        group.consentInfo = sdk
        group.uiListener = UiEventListener { events.add(it) }
        group.jsonObject = JSONObject().put("CustomGroupId", "C0009")
        show(activity, group)

        // performClick flips the switch, so two clicks go from off to on and back to off. Each
        // click records C0009's legitimate-interest value and emits one event of type 11 that
        // carries that state.
        group.legitInterestSwitch.performClick()
        assertEquals(1, sdk.getPurposeLegitInterestLocal("C0009"))
        assertEquals(listOf(11 to "C0009"), events.map { it.type to it.subjectId })
        assertEquals(1, events[0].state)
        group.legitInterestSwitch.performClick()
        assertEquals(0, sdk.getPurposeLegitInterestLocal("C0009"))
        assertEquals(0, events[1].state)

        // The parent toggle records purpose consent, read with getPurposeConsentLocal, rather than
        // legitimate interest.
        group.parentToggle.performClick()
        assertEquals(1, sdk.getPurposeConsentLocal("C0009"))
    }

    @Test
    fun thePurposeRowsOpenTheIllustrationsAndTheParentLegitInterestSwitchRecordsIt() {
        val activity = activity()
        val sdk = OTPublishersHeadlessSDK(activity)
        val adapter = app.ui.callbacks.PcDetailsAdapter(activity, null, sdk, null)
        val illustrations = JSONObject().put("illustrations", org.json.JSONArray().put("Ads are shown by interest"))
        // Passing 0 with the adapter opens the illustrations sheet for the given JSON. The later
        // call with 1 and a group fragment records that group's legitimate interest.
        app.ui.callbacks.MultiActionClickListener(0, adapter, illustrations).onClick(null)
        // The sheet is added to the activity's fragment manager, so its transactions run before it
        // is looked up by tag.
        activity.supportFragmentManager.executePendingTransactions()
        val sheet = activity.supportFragmentManager.findFragmentByTag("OT_IAB_ILLUSTRATION_DETAILS_TAG") as IabIllustrationFragment
        assertSame(illustrations, sheet.illustrationJson)
        // The first illustration string is shown as the first child TextView of the sheet's root
        // view group.
        assertEquals("Ads are shown by interest", ((sheet.view as android.view.ViewGroup).getChildAt(0) as android.widget.TextView).text.toString())

        val events = mutableListOf<UiEvent>()
        val group = GroupConsentFragment()
        group.consentInfo = sdk
        group.uiListener = UiEventListener { events.add(it) }
        group.jsonObject = JSONObject().put("CustomGroupId", "C0010")
        show(activity, group)
        // The parent toggle is checked first. With it on, the click is expected to record 1 for
        // C0010 and emit one type-11 event.
        group.parentToggle.isChecked = true
        app.ui.callbacks.MultiActionClickListener(1, group, "C0010").onClick(null)
        assertEquals(1, sdk.getPurposeLegitInterestLocal("C0010"))
        assertEquals(listOf(11 to "C0010"), events.map { it.type to it.groupId })
    }

    @Test
    fun theSettingsSubmitHandlerKeepsTheInputAndOpensTheNewsAlerts() {
        // Starts the shared local server that the launched app fetches its content from.
        // Onboarding is marked done so that launch reaches the home screen.
        LocalContentServer.startShared()
        StartPath.markOnboardingDone()
        val activity = StartPath.launch().get()
        // waitUntil returns whether its condition came true in time, so each wait is asserted.
        assertTrue(StartPath.waitUntil { StartPath.currentDestination(activity) == R.id.homeFragment })
        StartPath.navController(activity).navigate(R.id.search_to_setting)
        assertTrue(StartPath.waitUntil { StartPath.fragments(activity.supportFragmentManager).any { it is SettingsFragment && it.view != null } })
        val settings = StartPath.fragments(activity.supportFragmentManager).filterIsInstance<SettingsFragment>().first { it.view != null }

        // With 1 as its last argument the listener acts as the settings submit: it copies the
        // input text into the view model and moves on to the news alerts.
        FragmentClickListener(settings, settings.binding, 1).onClick(null)
        assertEquals(settings.binding.input.text.toString(), settings.viewModel.input.value)
        assertTrue(StartPath.waitUntil { StartPath.currentDestination(activity) == R.id.newsAlerts })
    }

    @Test
    fun thePlayerSettingsRowsOpenTheirListsAndAnyOtherRowTheMainControls() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // The AppCompat theme is set before the control view is inflated from this activity.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val controls = PlayerControlView(activity, null)
        activity.setContentView(controls)
        val list = controls.findViewById<RecyclerView>(R.id.settings_list)
        // Exact 800 by 800 specs give the list a size, so it binds rows and position 1 has a view
        // holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 800, 800)
        val audioRow = list.findViewHolderForAdapterPosition(1) as PlayerControlView.SettingViewHolder

        // Row 1 (audio) opens the audio track list in the settings panel
        ClickHandler(2, controls, audioRow).onClick(audioRow.itemView)
        assertSame(controls.autoTrackAdapter, list.adapter)
        val settingsView = controls.findViewById<View>(R.id.settings_view)
        assertEquals(View.VISIBLE, settingsView.visibility)

        // A row no longer in a list (no position) returns to the main controls
        val detached = controls.SettingViewHolder(android.view.LayoutInflater.from(activity).inflate(R.layout.settings_list_item, null))
        ClickHandler(2, controls, detached).onClick(detached.itemView)
        assertEquals(View.GONE, settingsView.visibility)
    }
}
