/*
 * Shows a placeholder shimmer while the app config loads, then moves on to home or onboarding. If
 * the config is already loaded it navigates at once; otherwise the fragment registers with the
 * fetch handler and waits for onFetchComplete. A failed fetch shows a retry control, which
 * registers the fragment again. Navigation always goes through the view model's LiveData, which
 * carries a navigation action id.
 */
package com.cylara.news.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.cylara.news.config.ConfigFetchHandler
import com.cylara.news.core.utils.MarketUtils
import com.cylara.news.home.databinding.FragmentSplashBinding
import com.cylara.news.home.databinding.ShimmerHomeBinding
import com.cylara.news.home.databinding.ShimmerOnboardingBinding
import com.nbcuni.telemundostation.houston.R
import app.config2.ConfigFetchListener
import extensions.navigateToActionIfAvailable
import javax.inject.Inject
import logging.Logger2
import app.prefs.SettingsStore
import app.ui.BaseViewBindingFragment

class SplashFragment : BaseViewBindingFragment<FragmentSplashBinding>(FragmentSplashBinding::inflate), ConfigFetchListener {

    @Inject
    lateinit var configFetchHandler: ConfigFetchHandler

    val viewModel by viewModels<SplashViewModel>()

    /**
     * A successful fetch routes onward; a failure shows the retry control so the user can register
     * for another callback.
     */
    override fun onFetchComplete(success: Boolean) {
        if (success) {
            navigateToNextScreen()
        } else binding.let { it.retry.visibility = View.VISIBLE }
    }

    override fun onDestroyView() {
        // Unregistering before the view is torn down stops the handler from calling back into a
        // fragment whose binding is gone.
        configFetchHandler.removeListener(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val preferenceStorage: SettingsStore = viewModel.preferenceStorage
        when {
            // This condition matches the one in navigateToNextScreen, so the shimmer previews the
            // screen the user will actually land on.
            preferenceStorage.isDebugBuild() && !preferenceStorage.isShowOnboardingForTesting() -> {
                //showing shimmer layout for home
                ShimmerHomeBinding.inflate(LayoutInflater.from(requireContext()), binding.container, true)
            }
            else -> {
                ShimmerOnboardingBinding.inflate(LayoutInflater.from(requireContext()), binding.container, true)
            }
        }
        // Because the observer is bound to the view lifecycle, a posted action id only triggers
        // navigation while the view exists.
        viewModel.navigationEvent.observe(viewLifecycleOwner) {
            navigateToActionIfAvailable(findNavController(), it)
        }
        // When the config is already loaded, the fragment never registers as a listener.
        if (viewModel.configUtils.isLoaded()) {
            navigateToNextScreen()
        } else {
            // User retry manually by clicking on retry button
            binding.retry.setListener {
                Logger2.instance.log("Retry - Fetching config API in Splash")
                binding.retry.visibility = View.GONE
                // The retry control stays hidden until a later failure callback shows it again.
                configFetchHandler.addListener(this)
            }
            // Add a listener to receive callbacks when our config is ready to use.
            configFetchHandler.addListener(this)
        }
    }

    /**
     * postValue hands the id to the main thread, so this can be called from a fetch callback on
     * any thread.
     */
    fun navigateToNextScreen() {
        val preferenceStorage: SettingsStore = viewModel.preferenceStorage
        if (preferenceStorage.isDebugBuild() && !preferenceStorage.isShowOnboardingForTesting()) { //skipping the onboarding flow
            viewModel.navigationEvent.postValue(R.id.action_splash_to_home)
        } else
            viewModel.navigationEvent.postValue(
                if (MarketUtils.isRsnMarket()) R.id.action_splash_to_rsn_onboarding
                else R.id.action_splash_to_onboarding
            )
    }
}
