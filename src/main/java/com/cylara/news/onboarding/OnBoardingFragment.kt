/*
 * Runs an onboarding carousel shared by phone and tablet layouts, with subclasses supplying the
 * binding inflater. Each access to the views goes through onBoardingBinding, which wraps whichever
 * binding was inflated in a common OnBoardingViewHolder. In onViewCreated the pager gets its
 * adapter and has swipes turned off, so pages move forward only through the button's onClick. The
 * page callback restyles the button on the last page, and a click on the last page ends onboarding
 * and navigates to home. On phones, onCreate and the final click also set the window's system bar
 * colours.
 */
package com.cylara.news.onboarding

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.ui.BaseViewBindingFragment
import com.cylara.news.core.utils.MarketUtils
import app.binding.ArticleCarouselBinding
import app.binding.CarouselBinding
import com.cylara.news.weather.LocationViewModel
import com.nbcuni.telemundostation.houston.R
import app.config2.ConfigDataStore2
import app.consent2.ConsentProvider
import javax.inject.Inject
import app.media.Location as Location2
import app.onboarding.OnBoardingPagerAdapter
import app.onboarding.OnBoardingViewHolder
import app.prefs.SettingsStore
import util.isDarkMode
import extensions.navigateToActionIfAvailable

abstract class OnBoardingFragment<T : ViewBinding>(bindFun: (LayoutInflater, ViewGroup?, Boolean) -> T) : BaseViewBindingFragment<T>(bindFun),
View.OnClickListener {
    @Inject
    lateinit var preferenceStorage: SettingsStore

    @Inject
    lateinit var storage: ConfigDataStore2

    @Inject
    lateinit var locationHelper: ConsentProvider

    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // The pager's adapter must already be set, which onViewCreated does before registering
            // this callback; with three pages, lastPosition is 2.
            val lastPosition = onBoardingBinding().viewPager.adapter!!.itemCount - 1
            val lastPage = position == lastPosition
            val buttonText = if (lastPage) {
                if (MarketUtils.instance.isPhone()) {
                    R.string.letsgo
                } else {
                    R.string.start_the_app
                }
            } else {
                R.string.next
            }
            onBoardingBinding().button.text = getString(buttonText)
            // The last-page tint and text colour are not reverted here if an earlier page is
            // selected again.
            if (lastPage) {
                onBoardingBinding().button.backgroundTintList = ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.on_boarding_button_color
                )
                onBoardingBinding().button.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.on_boarding_button_text_color
                    )
                )
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reloads constraints from the phone or tablet layout and applies them to the existing
        // root, so the views are kept rather than inflated again.
        if (shouldUseDialogLayout()) {
            ConstraintSet().apply {
                load(
                    requireContext(),
                    if (MarketUtils.instance
                            .isPhone()
                    ) R.layout.rsn_activity_onboarding else R.layout.activity_onboarding
                )
                applyTo(onBoardingBinding().onboardingLayout)
            }
        }
    }

    /**
     * Scoped to the activity, so other fragments in the same activity share this instance.
     */
    private val locationViewModel by activityViewModels<LocationViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (MarketUtils.instance.isPhone()) {
            activity?.apply {
                window.statusBarColor = ResourcesCompat.getColor(resources, R.color.greyscale001, null)
                window.navigationBarColor = ResourcesCompat.getColor(resources, R.color.greyscale001, null)
                // In light mode the light-bar flags give dark icons on the light background; in
                // dark mode all flags are cleared.
                window.decorView.systemUiVisibility =
                    if (isDarkMode()) 0 else View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        }
    }

    override fun onDestroyView() {
        // Done before super.onDestroyView so the binding can still be reached.
        onBoardingBinding().viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(onBoardingBinding()) {
            button.setOnClickListener(this@OnBoardingFragment)
            // Swiping is off, so the current page changes only through onClick.
            viewPager.isUserInputEnabled = false
            viewPager.adapter = OnBoardingPagerAdapter(this@OnBoardingFragment, MarketUtils.instance.isPhone())
            viewPager.registerOnPageChangeCallback(pageChangeCallback)
            pageIndicator.attachViewPager(viewPager)
        }
        // Two default locations are passed on: one built from the context and one from null.
        val locations = ArrayList<Location2>()
        locations.add(locationHelper.getConsentManager(requireContext()))
        locations.add(locationHelper.getConsentManagerFor(null))
        locationViewModel.addDefaultLocation(locations)
    }

    /**
     * Wraps the phone or tablet layout binding in a common view holder
     */
    fun onBoardingBinding(): OnBoardingViewHolder {
        // Throws if called while no view binding exists, so it is only usable between view
        // creation and destruction.
        val binding = binding!!
        // Phones fill a new holder field by field from CarouselBinding, while tablets pass
        // ArticleCarouselBinding whole; the cast fails if a subclass inflated the other binding
        // type.
        return if (MarketUtils.instance.isPhone()) {
            val carouselBinding = binding as CarouselBinding
            OnBoardingViewHolder(null).apply {
                viewPager = carouselBinding.viewPager
                button = carouselBinding.button
                pageIndicator = carouselBinding.pageIndicator
                onboardingLayout = carouselBinding.container
            }
        } else {
            OnBoardingViewHolder(binding as ArticleCarouselBinding)
        }
    }


    override fun onClick(v: View) {
        val viewId: Int = v.id
        if (viewId == R.id.button) {
            val currentItem: Int = onBoardingBinding().viewPager.currentItem
            // Uses the tag "f" followed by the position, the tag format that ViewPager2's
            // FragmentStateAdapter gives its pages when item ids equal positions.
            val weatherFrag = childFragmentManager.findFragmentByTag("f" + currentItem)
            if (weatherFrag is OnBoardingWeatherFragment) {
                // On the weather page, the advance happens only when the location request calls
                // back, and the return stops this click from also moving the page.
                weatherFrag.requestCurrentLocation {
                    onBoardingBinding().viewPager.currentItem = onBoardingBinding().viewPager.currentItem + 1
                }
                return
            }
            // With three pages, currentItem 2 is at or past 2, so onboarding ends; items 0 and 1
            // advance one page.
            if (currentItem >= onBoardingBinding().viewPager.adapter!!.itemCount - 1) {
                if (MarketUtils.instance.isPhone()) {
                    activity?.apply {
                        // Clears the light-bar flags set in onCreate, together with the new bar
                        // colours.
                        window.decorView.systemUiVisibility = 0
                        window.statusBarColor = ResourcesCompat.getColor(resources, R.color.grey10, null)
                        window.navigationBarColor = ResourcesCompat.getColor(resources, R.color.grey10, null)
                    }
                }
                preferenceStorage.resetEnvironment()
                preferenceStorage.dismissOnboardingForTesting()
                navigateToActionIfAvailable(viewProvider = this, findNavController(), R.id.action_onboarding_to_home)
            } else {
                onBoardingBinding().viewPager.currentItem = onBoardingBinding().viewPager.currentItem + 1

            }
        }
    }

    companion object {
        const val START_INDEX = 0
    }
}
