/*
 * Drives the shared click-listener classes against real views in a Robolectric activity and checks
 * what each one calls. Most listener classes take a target and an integer selector. The tests show
 * which selector reaches which action on the target: an end card's article slot, a settings view's
 * permission listener, a search filter's clear, a tap tracker, a vendor consent switch or a menu
 * row.
 */
package app.callbacks

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.article.NavItem
import app.listeners.SearchFilter
import app.listeners.TapTracker
import app.ui.listeners.ClickDispatcher
import app.ui4.ClickHandler
import com.cylara.news.core.ui.view.WeatherAlertSettingsView
import com.cylara.news.news.discover.MenuAdapter
import com.cylara.news.news.ui.atoms.EndVideoCardLayout
import com.cylara.news.videoplayer.view.PlayerControlView
import com.nbcuni.telemundostation.houston.R
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import events.UiEvent
import events.UiEventListener
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import vh.Article

/** The shared click listeners: end card, settings view, search clear, tap tracker, pip button, IAB vendor sheet, menu rows. */
@RunWith(RobolectricTestRunner::class)
class ClickListenersTest {
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        // The theme is set on the activity before setup(), so views created later resolve the
        // app's theme attributes.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        activity = controller.setup().get()
    }

    /**
     * Each end card holds four articles, titled Story 0 to Story 3, and records which article its
     * listener opens.
     */
    private fun endCard(opened: MutableList<Article>) = EndVideoCardLayout(activity, null).apply {
        setArticles((0..3).map { Article(post = null, title = "Story $it") })
        visibility = View.VISIBLE
        endCardItemListener = object : EndVideoCardLayout.EndCardItemListener {
            override fun onPlayClick() {}
            override fun onCloseClick() {}
            override fun onArticleClick(article: Article) { opened += article }
            override fun onTimerFinished() {}
        }
    }

    @Test
    fun eachEndCardClickOpensTheArticleOfItsSlot() {
        val opened = mutableListOf<Article>()
        val hiding = endCard(opened)
        // Selector 2 maps to different slots in different classes: ClickHandler opens Story 0 and
        // ClickDispatcher opens Story 1, and both hide the card. ActionClickListener opens Story
        // 2, and ActionClickListener2 with FIRST_ITEM also opens Story 2.
        ClickHandler(hiding, 2).onClick(hiding)
        assertEquals(View.GONE, hiding.visibility)
        val next = endCard(opened)
        // Passing null shows this listener does not read the clicked view.
        ClickDispatcher(next, 2).onClick(null)
        assertEquals(View.GONE, next.visibility)
        val third = endCard(opened)
        ActionClickListener(third, 2).onClick(null)
        ActionClickListener2(third, ActionClickListener2.FIRST_ITEM).onClick(third)
        assertEquals(listOf("Story 0", "Story 1", "Story 2", "Story 2"), opened.map { it.title })
    }

    @Test
    fun theSettingsViewHandsTheClickedViewToItsListener() {
        val settings = WeatherAlertSettingsView(activity, null)
        val clicked = mutableListOf<View?>()
        // With no permission listener set yet, the dispatch is ignored instead of failing.
        ClickDispatcher(settings, 0).onClick(settings) // no listener yet: nothing happens
        settings.setPermissionListener { clicked += it }
        ClickDispatcher(settings, 0).onClick(settings)
        assertEquals(listOf<View?>(settings), clicked)
    }

    @Test
    fun theClearControlEmptiesTheSearchThenClearsTheFilter() {
        val cleared = mutableListOf<String>()
        val filter = object : SearchFilter() {
            // The recorded text is empty, so the field was already cleared when clearFilter ran.
            override fun clearFilter() { cleared += searchInput!!.text.toString() }
        }
        // With searchInput unset, the click neither clears anything nor calls clearFilter.
        ActionClickListener(filter, 1).onClick(null) // no field: nothing happens
        assertTrue(cleared.isEmpty())
        filter.searchInput = EditText(activity).apply { setText("storm") }
        ActionClickListener(filter, 1).onClick(null)
        assertEquals(listOf(""), cleared)
    }

    @Test
    fun aTrackClickReachesTheTapTracker() {
        var tracked = 0
        val tracker = object : TapTracker() {
            override fun onTap() { tracked++ }
        }
        // The TRACK selector calls onTap once per click.
        ActionClickListener2(tracker, ActionClickListener2.TRACK).onClick(View(activity))
        assertEquals(1, tracked)
    }

    @Test
    fun thePipButtonAsksForTheOtherPipMode() {
        val controls = PlayerControlView(activity, null)
        val asked = mutableListOf<Boolean>()
        controls.setOnPipButtonClickListener(object : PlayerControlView.PipModeChangeListener {
            override fun onPipModeChanged(isPipMode: Boolean) { asked += isPipMode }
        })
        // Two clicks plus setPipMode give three calls. The first click, outside pip, asks for
        // true, setPipMode(true) itself reports true, and the click after it asks for false.
        controls.findViewById<View>(R.id.exo_pip).performClick()
        controls.setPipMode(true)
        controls.findViewById<View>(R.id.exo_pip).performClick()
        assertEquals(listOf(true, true, false), asked)
    }

    @Test
    fun theVendorSheetsSwitchesRecordTheChoiceAndReportIt() {
        val sdk = OTPublishersHeadlessSDK(activity)
        // The vendor JSON carries only an id and a name; the third argument is null.
        val sheet = ConfigEntry.newInstance(sdk, JSONObject().put("id", "755").put("name", "Ad Vendor"), null)
        val events = mutableListOf<String>()
        sheet.eventListener = recorder(events)
        sheet.show(activity.supportFragmentManager, "vendor")
        activity.supportFragmentManager.executePendingTransactions()
        // Idling the main looper lets the dialog create its views, so the switches exist before
        // they are clicked.
        shadowOf(Looper.getMainLooper()).idle()

        sheet.consentSwitch.performClick()
        sheet.legitSwitch.performClick()

        // Both switches start off (no choice yet), so each click turns one on.
        assertEquals(listOf("15 755 1 null", "15 755 1 iab", "16 755 1 null"), events)
        // After the clicks, the SDK's local consent for vendor 755 under iab reads 1.
        assertEquals(1, sdk.getVendorConsentLocal("iab", "755"))
    }

    @Test
    fun aGeneralVendorsBoxRecordsItsConsentAndReportsIt() {
        val sdk = OTPublishersHeadlessSDK(activity)
        val events = mutableListOf<String>()
        val box = android.widget.CheckBox(activity).apply { isChecked = true }
        val sheet = PurposeListSheet().apply {
            // Consent is written through consentStore to this SDK under vendorId, while the event
            // reports the custom id from vendorJson.
            consentStore.consentSdk = sdk
            vendorId = "v9"
            vendorJson = JSONObject().put("VendorCustomId", "custom-9")
            checkBox = box
            uiEventListener = UiEventListener { e -> events += "${e.type} ${e.id} ${e.value} ${e.group}" }
        }
        // The box is already checked, so the click records consent 1 under group general for v9.
        ActionClickListener3(sheet, 0).onClick(sheet.checkBox)
        assertEquals(1, sdk.getVendorConsentLocal("general", "v9"))
        assertEquals(listOf("15 custom-9 1 general"), events)
    }

    /**
     * Type 16 events are recorded with status and the others with consentStatus, so one list can
     * hold both switches' events.
     */
    private fun recorder(into: MutableList<String>) = UiEventListener { e: UiEvent ->
        into.add("${e.type} ${e.id} ${if (e.type == 16) e.status else e.consentStatus} ${e.group}")
    }

    @Test
    fun aSectionRowExpandsAndCollapsesItsChildrenAndReportsItsItem() {
        val children = arrayListOf(NavItem(name = "Local"), NavItem(name = "World"))
        val section = NavItem(name = "News", children = children, isSection = true)
        val picked = mutableListOf<NavItem>()
        val adapter = MenuAdapter { picked += it }
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        adapter.submitList(listOf(section))
        // Measures and lays out at full size on every call, so the holder at position 0 reflects
        // the current list before it is handed to a listener.
        fun row(): MenuAdapter.MenuItemViewHolder {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            return list.findViewHolderForAdapterPosition(0) as MenuAdapter.MenuItemViewHolder
        }
        // The listener reads the item from the clicked view's tag, so any view tagged with the
        // section serves.
        val tagged = View(activity).apply { tag = section }

        // The first UP_NEXT click expands the section: its two children are inserted after it and
        // isExpanded becomes true.
        ViewClickListener2(row(), ViewClickListener2.UP_NEXT).onClick(tagged)
        waitFor { adapter.currentList.size == 3 }
        assertEquals(listOf("News", "Local", "World"), adapter.currentList.map { it.name })
        assertTrue(section.isExpanded)

        // A second click collapses the list back to the section alone.
        ViewClickListener2(row(), ViewClickListener2.UP_NEXT).onClick(tagged)
        waitFor { adapter.currentList.size == 1 }
        assertFalse(section.isExpanded)

        // NavClickListener with selector 1 passes the tagged item to the adapter's callback.
        NavClickListener(row(), 1).onClick(tagged)
        assertSame(section, picked.single())
    }

    /** ListAdapter diffs a changed list on a background thread and hands it over on the main looper. */
    private fun waitFor(condition: () -> Boolean) {
        // The five-second cap means a diff that never lands fails the next assertion instead of
        // hanging the test.
        val end = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
