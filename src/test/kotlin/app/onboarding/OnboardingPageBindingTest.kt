/*
 * Runs under Robolectric: inflates fragment_onboarding under the app theme, hands an
 * OnboardingItemState to the generated OnboardingBindingImpl and checks which views are shown and
 * what they hold. The views depend on the item, not on any fragment. A nonzero position is used as
 * a drawable id and shows the icon. Position 0 with a subtitle shows the subtitle view and the
 * pages list instead. Setting a new item takes effect only after the pending bindings run again.
 */
package app.onboarding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import app.binding.OnboardingBindingImpl
import com.nbcuni.telemundostation.houston.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The phone onboarding page (fragment_onboarding) as the news, video, weather and alert pages bind it. */
@RunWith(RobolectricTestRunner::class)
class OnboardingPageBindingTest {

    /**
     * Inflating through this wrapper applies AppTheme to the layout rather than whatever theme the
     * bare application context carries.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    private fun page(item: OnboardingItemState): OnboardingBindingImpl {
        // With a null parent and attachToRoot false, the returned view is the layout's own root,
        // with no parent layout params applied.
        val root = LayoutInflater.from(context).inflate(R.layout.fragment_onboarding, null, false)
        return OnboardingBindingImpl(root, null).apply {
            setItem(item)
            // Data binding applies a new item lazily, so without this call the views would still
            // be empty when the assertions read them.
            executePendingBindings()
        }
    }

    @Test
    fun newsPageItemShowsTitleTextAndIllustration() {
        // As OnBoardingNewsFragment builds it: position carries the illustration's drawable id
        val item = OnboardingItemState().apply {
            title = context.getString(R.string.on_boarding_news_title)
            body = context.getString(R.string.on_boarding_news_description)
            // The int goes straight to the icon as a resource id, so a real drawable id here must
            // make the icon visible and non-empty.
            position = R.drawable.ic_onboarding_latest
        }
        val binding = page(item)

        assertSame(item, binding.item)
        // The title lands in footerView, not in titleView; titleView is kept for the subtitle.
        assertEquals(context.getString(R.string.on_boarding_news_title), binding.footerView.text.toString())
        assertEquals(context.getString(R.string.on_boarding_news_description), binding.descriptionView.text.toString())
        assertEquals(View.VISIBLE, binding.iconView.visibility)
        assertNotNull(binding.iconView.drawable)
        assertEquals(View.GONE, binding.pagesList.visibility)
        assertEquals(View.GONE, binding.titleView.visibility)
    }

    @Test
    fun alertPageItemWithSubtitleShowsTheTopicListInsteadOfTheIcon() {
        // As OnBoardingAlertFragment builds it: a subtitle, and position 0 (no drawable)
        val item = OnboardingItemState().apply {
            title = context.getString(R.string.on_boarding_alert_title)
            subtitle = context.getString(R.string.on_boarding_alert_subtitle)
            body = context.getString(R.string.on_boarding_alert_description)
            // Position 0 is no drawable id, so the icon is gone and the topic list takes its
            // place.
            position = 0
        }
        val binding = page(item)

        // titleView shows the subtitle text, while the title still goes to footerView.
        assertEquals(context.getString(R.string.on_boarding_alert_subtitle), binding.titleView.text.toString())
        assertEquals(View.VISIBLE, binding.titleView.visibility)
        assertEquals(View.VISIBLE, binding.pagesList.visibility)
        assertEquals(View.GONE, binding.iconView.visibility)
    }

    @Test
    fun changingTheItemRebindsTheViews() {
        val binding = page(OnboardingItemState().apply { title = "first"; position = R.drawable.ic_onboarding_latest })
        binding.setItem(OnboardingItemState().apply { title = "second"; position = R.drawable.ic_onboarding_videos })
        // A second setItem is applied only by running the pending bindings again, as on first
        // bind.
        binding.executePendingBindings()

        assertEquals("second", binding.footerView.text.toString())
    }
}
