/*
 * Exercises the data-binding setup under a tablet (sw600dp) configuration. It checks that the
 * generated binder mapper is found, and that OnboardingPageBindingImpl reflects an
 * OnboardingItemState, including after the state changes in place. The class-level qualifier makes
 * the sw600dp variant the layout inflated for fragment_onboarding.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import app.onboarding.OnboardingItemState
import com.nbcuni.telemundostation.houston.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "sw600dp")
class BindingsTest {

    /**
     * Builds a fresh binding on each call, so tests share no view state.
     */
    private fun inflateOnboardingPage(): OnboardingPageBindingImpl {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val root = LayoutInflater.from(context).inflate(R.layout.fragment_onboarding, null, false)
        return OnboardingPageBindingImpl(root, null)
    }

    @Test
    fun appMapperGathersTheModuleMappers() {
        // DataBindingUtil finds androidx.databinding.DataBinderMapperImpl by name; variable id 0
        // is named by the module mappers it collects
        assertEquals("_all", DataBindingUtil.convertBrIdToString(0))
    }

    @Test
    fun onboardingItemIsBoundIntoTheTabletPage() {
        val binding = inflateOnboardingPage()
        val item = OnboardingItemState().apply {
            title = "Welcome"
            subtitle = "Pick your topics"
            body = "Local news first"
            position = 0
        }
        binding.setItem(item)
        binding.executePendingBindings()

        // The item fields do not land on same-named views: title goes to footerView, body to
        // titleView and subtitle to descriptionView.
        assertEquals("Welcome", binding.footerView.text.toString())
        assertEquals("Local news first", binding.titleView.text.toString())
        assertEquals("Pick your topics", binding.descriptionView.text.toString())
        // With a non-empty subtitle the page list is shown and the icon hidden; the next test
        // covers the reverse case.
        assertEquals(View.VISIBLE, binding.pagesList.visibility)
        assertEquals(View.GONE, binding.iconView.visibility)
        // findBinding from a child view returns this binding, so the constructor tagged the
        // inflated tree with it.
        assertEquals(binding, DataBindingUtil.findBinding<OnboardingPageBindingImpl>(binding.footerView))
    }

    @Test
    fun itemChangeWithoutSubtitleShowsTheIconInstead() {
        val binding = inflateOnboardingPage()
        val item = OnboardingItemState().apply { title = "Alerts"; subtitle = "Choose alerts"; position = 0 }
        binding.setItem(item)
        binding.executePendingBindings()

        // The state is changed in place, and only notifyChange tells the binding;
        // executePendingBindings then applies the change.
        item.subtitle = ""
        item.notifyChange()
        binding.executePendingBindings()

        assertEquals(View.GONE, binding.descriptionView.visibility)
        assertEquals(View.GONE, binding.pagesList.visibility)
        assertEquals(View.VISIBLE, binding.iconView.visibility)
        // An empty subtitle both clears the description text and hides the view.
        assertEquals("", binding.descriptionView.text.toString())
    }
}
