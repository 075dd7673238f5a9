/*
 * Keeps the user's saved weather locations in a Room DAO, searches for new ones, and runs the
 * location permission flows for the weather screens. Each DAO write is launched on viewModelScope
 * with the IO dispatcher. Only addLocation reports completion, through a LiveData. Search results
 * reach observers through the locations LiveData as Loading, Error or Success states.
 * requestCurrentLocationPermission either proceeds at once, shows a rationale dialog wired to
 * fragment results, or launches the system request; the launcher's answer is then handled by
 * handleLocationPermissionResult.
 */
package com.cylara.news.weather

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylara.news.config.ConfigUtils
import com.cylara.news.data.repository.WeatherRepository
import com.cylara.news.data.room.NbcRoomDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.media.Location as Location2
import app.model2.WeatherLocationSearchResult
import app.location.LocationRequestData
import app.auth.Result
import app.auth.getOrNull
import app.ui.BaseViewBindingFragment
import app.weather.LocationPermissionDialog
import app.weather.LocationSettingsResolver

class LocationViewModel(
    private val repository: WeatherRepository,
    private val locationUpdateUtils: LocationSettingsResolver,
    private val configUtils: ConfigUtils
) : ViewModel() {

    /**
     * Taken from the database singleton when the view model is built rather than passed in, so
     * every method here works on that one DAO.
     */
    val locationDao = NbcRoomDatabase.getDatabase().recentSearchDao()

    /**
     * Holds search states: Error for queries that are too short, Loading while a query runs, and
     * Success, whose list is null when the response carries no items.
     */
    val locations = MutableLiveData<Result<ArrayList<Location2>?>>()
    /**
     * The newest search job, kept so a later query can cancel an earlier one that is still
     * running.
     */
    private var searchJob: Job? = null

    var permissionRequested = false

    fun updateWeatherAlerts(location: Location2) {
        viewModelScope.launch(Dispatchers.IO) {
            locationDao.updateAlertsIfChanged(location)
        }
    }

    fun updateSelectedLocation(location: Location2) {
        val data = MutableLiveData<Boolean>()
        viewModelScope.launch(Dispatchers.IO) {
            locationDao.selectLocation(location.placeId)
            data.postValue(true)
        }
    }

    /**
     * The caller observes the returned LiveData; it gets true only after the DAO write finishes,
     * posted from the IO thread.
     */
    fun addLocation(location: Location2): MutableLiveData<Boolean> {
        val data = MutableLiveData<Boolean>()
        viewModelScope.launch(Dispatchers.IO) {
            // The current row count becomes the new position, so with three saved rows the new
            // location gets position 3 and sorts after them.
            val position = locationDao.getCount()
            location.position = position
            location.isSelected = true
            locationDao.replaceCurrentLocation(location)
            data.postValue(true)
        }
        return data
    }

    fun addDefaultLocation(locations: ArrayList<Location2>) {
        viewModelScope.launch(Dispatchers.IO) {
            locationDao.insertLocationsIfEmpty(locations = locations)
        }
    }

    fun deleteLocation(location: Location2) {
        viewModelScope.launch(Dispatchers.IO) {
            locationDao.removeLocation(location)
        }
    }

    /** The current location was asked for by the user (the radar screen's location button), not by the app. */
    var isUserRequest = false

    fun requestCurrentLocationPermission(
        fragment: Fragment,
        requestLocationPermission: ActivityResultLauncher<Array<String>>,
        isFutureLocation: Boolean,
        startIntentSenderForResult: ActivityResultLauncher<IntentSenderRequest>,
        onResult: (Boolean) -> Unit
    ) {

        // On Android 10 background location is requested together with the foreground permissions
        val permissions: Array<String> =
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                // On API 29 (Android 10) the background permission is included in the same
                // request; other versions ask only for fine and coarse.
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                )
            } else {
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                )
            }

        // Only fine location counts as granted here; a user who allowed coarse only goes down the
        // rationale or request branches.
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // The caller hears true before the device position is fetched, not after.
            onResult.invoke(true)
            locationUpdateUtils.fetchLocationByTurningOnLocation(fragment.requireContext(), startIntentSenderForResult) {
                locationUpdateUtils.showLocationDialog(LocationRequestData(), locationDao, isFutureLocation)
            }
        } else if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Both listeners are registered before the dialog is shown so its answer is caught;
            // each clears its own key so it fires once.
            fragment.setFragmentResultListener("result_ok") { _, _ ->
                fragment.clearFragmentResultListener("result_ok")
                requestLocationPermission.launch(permissions)
            }
            fragment.setFragmentResultListener("result_cancelled") { _, _ ->
                fragment.clearFragmentResultListener("result_cancelled")
                onResult(false)
            }
            LocationPermissionDialog().apply {
                arguments = Bundle().apply {
                    // False selects the foreground form of the shared dialog; the companion passes
                    // true for the background form.
                    putBoolean("is_background", false)
                }
            }.also {
                it.show(fragment.parentFragmentManager, "d")
            }
        } else {
            // The system's answer arrives through the launcher's callback, not through onResult.
            requestLocationPermission.launch(permissions)
        }
    }

    fun searchLocation(searchText: String) {
        // Searches need at least three characters
        if (searchText.length < 3) {
            // With "ab" (length 2) observers get an Error and no request is made; "abc" proceeds.
            locations.postValue(Result.Error(IndexOutOfBoundsException()))
            return
        }
        locations.postValue(Result.Loading)

        val endpoint =
            configUtils.config.configurations?.endpoints?.weatherSearchEndpoint ?: ""

        // Cancels a still-active earlier query before starting the new one, so typing on does not
        // leave older searches running alongside.
        if (searchJob?.isActive == true)
            searchJob?.cancel()

        searchJob = viewModelScope.launch(Dispatchers.IO) {
            val response = repository.apiClient.service
                .search(String.format(endpoint, searchText))

            // Each item becomes a location with position -1 and missing fields defaulted:
            // coordinates to 0.0, text to empty strings.
            val locales = (response.getOrNull() as WeatherLocationSearchResult?)?.data?.items?.map {
                Location2(
                    it.placeId.orEmpty(),
                    -1,
                    it.latitude ?: 0.0,
                    it.longitude ?: 0.0,
                    it.locale.orEmpty(),
                    it.postalCode.orEmpty(),
                    it.countryCode.orEmpty(),
                    it.state.orEmpty(),
                    false,
                    false,
                    false,
                    false,
                    true,
                    true
                )
            }?.let {
                ArrayList(it)
            }

            locations.postValue(Result.Success(locales))
        }
    }

    fun updateLocations(locations: ArrayList<Location2>) {
        viewModelScope.launch(Dispatchers.IO) {
            locationDao.insertLocations(locations)
        }
    }

    /**
     * After the permission dialog of [requestCurrentLocationPermission]: with fine location granted the caller
     * hears true and the device position is fetched (asking to turn location on first), else it hears false.
     */
    fun handleLocationPermissionResult(
        fragment: Fragment,
        isWeatherAlertsLabel: Boolean,
        intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest>,
        onOpenDetailFragment: (Boolean) -> Unit
    ) {
        val context = fragment.requireContext()
        // Again only fine location counts, so a coarse-only grant sends false to the caller.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // The flag is passed to showLocationDialog in the same slot that
            // requestCurrentLocationPermission uses for isFutureLocation.
            onOpenDetailFragment(true)
            locationUpdateUtils.fetchLocationByTurningOnLocation(context, intentSenderLauncher) {
                locationUpdateUtils.showLocationDialog(LocationRequestData(), locationDao, isWeatherAlertsLabel)
            }
        } else {
            onOpenDetailFragment(false)
        }
    }

    /** Asks for background location (see the companion's form); [onShowRationale] runs once it is answered. */
    fun requestBackgroundLocationPermission(
        fragment: BaseViewBindingFragment<*>,
        requestPermissionLauncher: ActivityResultLauncher<String>,
        onShowRationale: () -> Unit
    ) {
        // The Boolean from the companion, true when already granted and false when the rationale
        // is cancelled, is dropped here.
        Companion.requestBackgroundLocationPermission(fragment, requestPermissionLauncher) { onShowRationale() }
    }

    /** Makes the market's default location ("TwcLocation 2") the selected one. */
    fun updateDefaultLocation() {
        viewModelScope.launch(Dispatchers.IO) {
            locationDao.selectLocation(DEFAULT_PLACE_ID)
        }
    }

    /** Removes every location the user added; the device and market default rows stay. */
    fun clearLocations() {
        viewModelScope.launch(Dispatchers.IO) {
            locationDao.getAllLocations()
                .filter { it.placeId != CURRENT_PLACE_ID && it.placeId != DEFAULT_PLACE_ID }
                .forEach { locationDao.removeLocation(it) }
        }
    }

    companion object {
        /**
         * Kept by clearLocations along with DEFAULT_PLACE_ID.
         */
        private const val CURRENT_PLACE_ID = "TwcLocation 1"
        private const val DEFAULT_PLACE_ID = "TwcLocation 2"

        fun requestBackgroundLocationPermission(
            fragment: BaseViewBindingFragment<*>,
            requestPermissionLauncher: ActivityResultLauncher<String>,
            onCancelled: (Boolean) -> Unit
        ) {

            val context = fragment.requireContext()
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // An existing grant reports true and skips both the dialog and the system request.
                onCancelled(true)
                return
            }

            // Same three-way flow as the foreground request, but with the single background
            // permission and the dialog's background form.
            if (fragment.shouldShowRequestPermissionRationale(
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            )) {
                // onCancelled hears false only from the dialog's cancel; an OK leads to the
                // launcher, whose result goes to that launcher's own callback.
                fragment.setFragmentResultListener("result_ok") { _, _ ->
                    fragment.clearFragmentResultListener("result_ok")
                    requestPermissionLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                }
                fragment.setFragmentResultListener("result_cancelled") { _, _ ->
                    fragment.clearFragmentResultListener("result_cancelled")
                    onCancelled(false)
                }
                LocationPermissionDialog().apply {
                    arguments = Bundle().apply {
                        putBoolean("is_background", true)
                    }
                }.also {
                    it.show(fragment.parentFragmentManager, "d")
                }
            } else {
                requestPermissionLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            }
        }
    }

}
