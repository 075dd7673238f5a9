/*
 * For each binding in the table, inflates its layout under the resource folder the binding was
 * generated for, checks the root's layout tag, builds the binding over the inflated roots and
 * checks that it is registered as the root's binding. The folder key selects device qualifiers, so
 * Android resolves the same layout name to the folder-specific variant. Failures from every entry
 * are gathered and reported in one assertion, so one broken binding does not hide the rest.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.nbcuni.telemundostation.houston.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Every joined binding maps the processed layout it is made for: the root tag names the layout's
 * folder, and each view the binding takes (binding_N tags, ids) is found with its type.
 * Bindings with included layouts (MapsLayerBinding) bind the include through the app mapper
 * (com.cylara.news.home.DataBinderMapperImpl), so they are left out until that mapper is joined.
 */
@RunWith(RobolectricTestRunner::class)
class LayoutTagsTest {

    /**
     * Each entry holds the folder qualifier (empty for the default folder), the layout name, and a
     * factory from the inflated root views to the binding. Most factories take only the first
     * root; the four that pass the whole array are built over every root of the layout.
     */
    private val bindings: List<Triple<String, String, (Array<View>) -> ViewDataBinding>> = listOf(
        Triple("", "activity_detail", { v -> ProgressFragmentBindingImpl(v[0], null) }),
        Triple("", "activity_gallery", { v -> FragmentContainerBindingImpl(v[0], null) }),
        Triple("", "alert_card_header", { v -> AlertCardHeaderBinding(v[0], null) }),
        Triple("", "content_card_xlarge", { v -> ContentCardXlargeBinding(v[0], null) }),
        Triple("", "fragment_alert_inbox", { v -> AlertListBindingImpl(v[0], null) }),
        Triple("sw600dp-land", "fragment_onboarding", { v -> OnboardingPageAltBindingImpl(v[0], null) }),
        Triple("sw600dp", "fragment_onboarding", { v -> OnboardingPageBindingImpl(v[0], null) }),
        Triple("sw600dp", "home_tab_layout", { v -> TabsBinding2(v[0], null) }),
        Triple("", "home_tab_layout", { v -> TabsIconBinding(v[0], null) }),
        Triple("", "layer_list_item", { v -> RadarItemBinding(v[0], null) }),
        Triple("", "layour_team_picker_view", { v -> TeamPickerBinding(v[0], null) }),
        Triple("", "layout_date_picker_view", { v -> DatePickerBinding(v[0], null) }),
        Triple("", "layout_location", { v -> LocationsFragmentBinding(v[0], null) }),
        Triple("", "layout_locations_search_suggestions_item", { v -> SingleTextBindingImpl(v[0], null) }),
        Triple("", "layout_map_type", { v -> MapTypeBindingImpl(v[0], null) }),
        Triple("", "layout_onboarding_alert_tag_item", { v -> LayoutOnboardingAlertTagItemBinding(v[0], null) }),
        Triple("", "layout_overlay_transparency", { v -> SeekBarBinding(v[0], null) }),
        Triple("", "layout_radar_layer", { v -> CheckedTextBinding(v[0], null) }),
        Triple("", "layout_radar_overlay", { v -> SwitchItemBinding(v[0], null) }),
        Triple("", "layout_radar_timeline_popup", { v -> ToggleGroupBindingImpl(v[0], null) }),
        Triple("", "layout_radar_timeline_selector", { v -> RadarTimelineBinding(v[0], null) }),
        Triple("", "layout_radar_title", { v -> TitleTextBindingImpl(v[0], null) }),
        Triple("", "layout_search", { v -> MaskSearchBinding(v[0], null) }),
        Triple("sw600dp", "layout_search", { v -> CoordinatorLayoutBindingImpl(v[0], null) }),
        Triple("", "layout_search_bar", { v -> SearchBarBindingImpl(v[0], null) }),
        Triple("", "layout_sub_menu_item", { v -> LayoutSubMenuItemBinding(v[0], null) }),
        Triple("", "layout_toolbar", { v -> TitleFlipperBinding(v[0], null) }),
        Triple("sw600dp", "layout_weather_layer_location_view_guideline", { v -> LayoutWeatherLayerLocationViewGuidelineSw600dpBinding(v[0], null) }),
        Triple("", "layout_weather_layer_location_view_guideline", { v -> GuidelineBinding2(v[0], null) }),
        Triple("", "layout_locations_list", { v -> SaveLocationsBindingImpl(null, v) }),
        Triple("", "layout_locations_search_suggestions", { v -> SearchSuggestionsBindingImpl(null, v) }),
        Triple("", "layout_up_next_accordion_view", { v -> UpNextBinding(null, v) }),
        Triple("", "layout_weather_graph_selection", { v -> WeatherDetailsBinding(null, v) }),
        Triple("", "layout_weather_location_buttons", { v -> LocationsBinding(v[0], null) }),
        Triple("", "load_state_item", { v -> ErrorViewBindingImpl(v[0], null) }),
        Triple("", "no_scores_available_view", { v -> NoScoresBindingImpl(v[0], null) }),
        Triple("", "recent_search_items", { v -> SearchedTextBindingImpl(v[0], null) }),
        Triple("", "retry_view", { v -> ErrorRetryBindingImpl(v[0], null) }),
        Triple("", "score_tab_layout", { v -> TabLayoutBinding(v[0], null) }),
        Triple("", "section_header", { v -> SectionHeaderBinding(v[0], null) }),
        Triple("", "toggle_layer_list_item", { v -> RadarBinding(v[0], null) }),
        Triple("", "trending_card_item", { v -> SingleTextBindingImpl2(v[0], null) }),
    )

    /**
     * Maps each folder key to full qualifiers that select that folder: phone portrait for the
     * default, a 600dp-wide portrait tablet for sw600dp, and a 960dp-wide landscape tablet for
     * sw600dp-land.
     */
    private val qualifiers = mapOf(
        "" to "sw360dp-w360dp-h640dp-port",
        "sw600dp" to "sw600dp-w600dp-h960dp-port",
        "sw600dp-land" to "sw600dp-w960dp-h600dp-land",
    )

    @Test
    fun eachJoinedBindingMapsItsLayout() {
        val failures = mutableListOf<String>()
        // Sorting by folder keeps entries with the same qualifiers together. The try covers a
        // single entry, so an exception is recorded and the loop goes on; a missing layout field,
        // for example, is recorded as "/activity_detail: java.lang.NoSuchFieldException…".
        for ((folder, name, create) in bindings.sortedBy { it.first }) try {
            // getValue throws for a folder key missing from the map, and that is recorded as a
            // failure for this entry.
            RuntimeEnvironment.setQualifiers(qualifiers.getValue(folder))
            val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
            // The layout id is looked up by name through reflection on R.layout, so the table can
            // hold plain strings.
            val layoutId = R.layout::class.java.getField(name).getInt(null)
            // inflated into a parent, so that layouts with several roots (<merge>) give them all
            val parent = FrameLayout(context)
            LayoutInflater.from(context).inflate(layoutId, parent, true)
            val roots = Array(parent.childCount) { parent.getChildAt(it) }
            // For example, ("sw600dp", "layout_search") expects "layout-sw600dp/layout_search_0",
            // and ("", "retry_view") expects "layout/retry_view_0".
            val expectedTag = (if (folder.isEmpty()) "layout" else "layout-$folder") + "/${name}_0"
            assertEquals(expectedTag, roots[0].tag)
            // The binding is built only after the tag matches, so a wrong folder fails before the
            // constructor reads the views.
            val binding = create(roots)
            binding.executePendingBindings()
            assertSame(roots[0], binding.root)
            // findBinding on the root returns this same binding, which shows the constructor
            // attached itself to the root.
            assertSame(binding, DataBindingUtil.findBinding<ViewDataBinding>(roots[0]))
        } catch (e: Throwable) {
            failures += "$folder/$name: $e"
        }
        // Comparing the joined list with an empty string prints every failure line in the
        // assertion message.
        assertEquals("", failures.joinToString("\n"))
    }
}
