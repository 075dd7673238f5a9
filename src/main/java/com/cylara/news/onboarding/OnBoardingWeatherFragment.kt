/*
 * Runs the weather page of onboarding: it binds a forecast item to the layout and walks the user
 * through location access. requestCurrentLocation stores the caller's callback in pendingCallback
 * and asks LocationViewModel for foreground permission, possibly through a location-settings
 * intent sender. checkBackgroundPermission then either calls the callback at once or asks for
 * background access. Results that arrive through the registered launchers or onActivityResult
 * reuse pendingCallback to carry on the same flow.
 */
package com.cylara.news.onboarding

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.binding.OnboardingBinding
import app.consent2.ConsentProvider
import app.onboarding.HiltOnBoardingWeatherFragment
import app.onboarding.OnboardingItemState
import app.weather.LocationSettingsResolver
import com.cylara.news.weather.LocationViewModel
import com.nbcuni.telemundostation.houston.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class OnBoardingWeatherFragment : HiltOnBoardingWeatherFragment<OnboardingBinding>(OnboardingBinding::inflate) {

    @Inject
    lateinit var locationHelper: ConsentProvider
    @Inject
    lateinit var locationUpdateUtils: LocationSettingsResolver
    val locationViewModel: LocationViewModel by activityViewModels()

    /**
     * Registered as a field so the launcher exists before the fragment starts, as the Activity
     * Result API requires. Whatever the user grants, it goes on to the background check with the
     * stored callback.
     */
    private val permissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), { _ -> checkBackgroundPermission(pendingCallback) })
    /**
     * Only RESULT_OK from the settings resolution restarts the location request. A cancel ends the
     * flow without calling the callback.
     */
    private val intentSenderLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) requestCurrentLocation(pendingCallback)
        }

    fun interface OnLocationReadyCallback {
        fun invoke()
    }

    /**
     * On API 29 and below, the answer comes from locationHelper.isInitialized rather than from a
     * permission check.
     */
    private fun checkBackgroundPermission(callback: OnLocationReadyCallback?) {
        val context = requireContext()
        // From Android 11 on, background access is a separate runtime permission
        val hasAllPermission = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED
        } else {
            locationHelper.isInitialized(context)
        }

        if (hasAllPermission) {
            callback?.invoke()
            return
        }

        // When isGoToSettings is true, the rationale is dismissed and the denial is reported, and
        // the callback is not run. When it is false, the callback runs.
        LocationViewModel.requestBackgroundLocationPermission(this, permissionLauncher) { isGoToSettings ->
            if (isGoToSettings) {
                locationUpdateUtils.dismissRationale()
                locationUpdateUtils.onPermissionDenied()
            } else {
                callback?.invoke()
            }
        }
    }

    /**
     * Set on every request so the launcher callbacks, which never see the call's arguments, can
     * resume with the same callback.
     */
    private var pendingCallback: OnLocationReadyCallback? = null
    fun requestCurrentLocation(callback: OnLocationReadyCallback?) {
        pendingCallback = callback

        locationViewModel.requestCurrentLocationPermission(this, permissionsLauncher, true, intentSenderLauncher) { _ ->
            checkBackgroundPermission(callback)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only in dialog mode are the constraints reloaded from fragment_onboarding and applied to
        // the root layout after a configuration change.
        if (shouldUseDialogLayout()) {
            ConstraintSet().run {
                load(requireContext(), R.layout.fragment_onboarding)
                applyTo(binding!!.rootLayout)
            }
        }
    }

    /**
     * Lazy because getString needs an attached fragment. It is first read in onViewCreated.
     */
    private val weatherItemViewModel by lazy {
        OnboardingItemState().apply {
            title = getString(R.string.on_boarding_forecast_title)
            body = getString(R.string.on_boarding_forecast_description)
            position = R.drawable.ic_onboarding_weather
        }
    }


    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 2222) {
            pendingCallback?.invoke()
            requestCurrentLocation(pendingCallback)
        }
    }

    /**
     * Its result lambda is empty, so a grant or denial here starts nothing further by itself.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.item = weatherItemViewModel
    }

}
