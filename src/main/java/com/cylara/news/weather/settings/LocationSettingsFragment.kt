/*
 * Runs the location settings screen, where saved locations are listed, reordered, selected and
 * deleted, and new ones are searched for and added. onViewCreated wires two lists: search
 * suggestions come from viewModel.locations, and saved locations come from
 * viewModel.locationDao.observeAllLocations(). The layout depends on shouldUseDialogLayout() and
 * the current nav destination. It is either a toolbar screen or a hidden bottom sheet whose state
 * turns the back-press callback on and off. Permission requests go through activity-result
 * launchers registered at construction, and a successful intent-sender result re-runs
 * requestCurrentLocation.
 */
package com.cylara.news.weather.settings

import app.analytics2.AnalyticsTracker
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.customview.widget.Openable
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.work.WorkManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.cylara.news.home.databinding.FragmentLocationSettingsBinding
import com.cylara.news.weather.LocationViewModel
import com.cylara.news.weather.WeatherFragment
import com.nbcuni.telemundostation.houston.R
import app.consent2.ConsentProvider
import java.util.ArrayList
import javax.inject.Inject
import app.weather.LocationSettingsResolver
import weather.settings.HiltLocationSettingsFragment
import weather.settings.LocationEditorActionListener
import weather.settings.LocationFocusListener
import weather.settings.ReorderTouchCallback
import logging.Logger2 as Logger
import app.media.Location
import app.auth.Result
import app.auth.getOrNull
import notification.AlertsNotifier
import app.prefs.SettingsStore
import util.dpToPx
import com.cylara.news.onboarding.shouldUseDialogLayout
import util.KeyboardUtils.hideKeyboard
import util.scheduleOngoingNotificationJob
import app.session.SessionTracker

/**
 * Bound to FragmentLocationSettingsBinding through the Hilt base class; binding is read in the
 * view callbacks below.
 */
class LocationSettingsFragment :
	HiltLocationSettingsFragment<FragmentLocationSettingsBinding>(FragmentLocationSettingsBinding::inflate) {

	companion object {
		/**
		 * Read once in onCreate; when true, the search footer, list title and details group are
		 * hidden and the flag is passed to LocationsAdapter.
		 */
		private const val ARG_IS_WEATHER_ALERTS = "args_is_weather_alerts"
		/**
		 * Key under which a chosen suggestion's Location is handed to AddLocationFragment.
		 */
		private const val ARG_LOCATION = "args_location"
		/**
		 * Compared with the saved list's itemCount; with 10 saved, 10 >= 10, so picking a
		 * suggestion shows a message instead of the add dialog.
		 */
		private const val MAX_LOCATIONS_COUNT = 10
	}

	@Inject
	lateinit var locationRepository: ConsentProvider
	@Inject
	lateinit var preferenceStorage: SettingsStore
	@Inject
	lateinit var settingsRepository: AnalyticsTracker
	@Inject
	lateinit var twcAlertsManager: AlertsNotifier
	@Inject
	lateinit var workManager: WorkManager
	@Inject
	lateinit var weatherWidgetProvider: SessionTracker
	@Inject
	lateinit var locationUpdateUtils: LocationSettingsResolver

	/**
	 * Scoped to the activity, so this state outlives this fragment's view.
	 */
	private val viewModel: LocationViewModel by activityViewModels()

	private var itemTouchCallback: ReorderTouchCallback? = null
	/**
	 * Set only in the non-dialog layout when the parent view has a BottomSheetBehavior; otherwise
	 * it stays null and the STATE_EXPANDED checks never match.
	 */
	private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
	private var isWeatherAlerts = false
	var locationsAdapter: LocationsAdapter? = null

	/**
	 * Routes row events from the saved-locations adapter to the view model.
	 */
	private val saveItemClickListener: LocationsAdapter.LocationsListener =
		object : LocationsAdapter.LocationsListener {
			override fun onSaveLocations(savedLocations: ArrayList<Location>) {
				viewModel.updateLocations(savedLocations)
			}

			override fun onEditModeChanged(isEditing: Boolean) {
				locationsAdapter?.isEditing = isEditing
			}

			override fun onRequestLocation(isCurrentLocation: Boolean) {
				if (isCurrentLocation) {
					requestCurrentLocation()
				} else {
					// For a non-current request, background permission goes through
					// locationPermissionLauncher; on rationale the resolver is told to dismiss and
					// record a denial, and row 0 is redrawn to reflect it.
					viewModel.requestBackgroundLocationPermission(
						fragment = this@LocationSettingsFragment,
						requestPermissionLauncher = locationPermissionLauncher,
						onShowRationale = {
							locationUpdateUtils.apply {
								dismissRationale()
								onPermissionDenied()
							}
							locationsAdapter?.notifyItemChanged(0)
						}
					)
				}
			}

			override fun onDeleteLocation(location: Location) {
				val canDelete: Boolean = location.canDelete
				// Locations whose canDelete is false are kept and a message dialog explains why.
				if (canDelete) {
					viewModel.deleteLocation(location)
				} else {
					val message: String = getString(R.string.delete_location_msg)
					MessageDialogFragment
						.newInstance(message)
						.show(childFragmentManager, MessageDialogFragment::class.java.simpleName)
				}
			}

			override fun onLocationSelected(location: Location) {
				viewModel.updateSelectedLocation(location)
				// The notification job and widgets are refreshed only while attached; with no
				// context both are skipped.
				context?.let {
					scheduleOngoingNotificationJob(it, preferenceStorage)
					weatherWidgetProvider.updateWidgets(it, workManager)
				}
			}
		}

	/**
	 * The granted map is not inspected here; handleLocationPermissionResult decides the outcome
	 * and may set locationPermissionGranted through onOpenDetailFragment.
	 */
	private val permissionLauncher =
		registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
			viewModel.handleLocationPermissionResult(
				this@LocationSettingsFragment,
				isWeatherAlertsLabel = false,
				intentSenderLauncher = intentSenderLauncher,
				onOpenDetailFragment = { locationPermissionGranted = it }
			)
		}

	var locationPermissionGranted = false
	/**
	 * Both launchers are passed so the view model can ask for permission or start a resolution
	 * intent; intentSenderLauncher calls back here on RESULT_OK, retrying after the user resolves
	 * it.
	 */
	private fun requestCurrentLocation() {
		viewModel.requestCurrentLocationPermission(
			fragment = this@LocationSettingsFragment,
			requestLocationPermission = permissionLauncher,
			isFutureLocation = false,
			startIntentSenderForResult = intentSenderLauncher,
			onResult = { hasPermission ->
				locationPermissionGranted = hasPermission
			}
		)
	}

	private val locationPermissionLauncher =
		registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted -> }

	/**
	 * One object serves as suggestion listener and as dismiss listener of the AddLocationFragment
	 * it opens, so closing that dialog clears the search.
	 */
	private val addLocationAdapter: SearchSuggestionsAdapter =
		SearchSuggestionsAdapter(
			object : SearchSuggestionsAdapter.SuggestionListener,
				AddLocationFragment.DismissListener {
				override fun onSuggestionClick(location: Location) {
					val count: Int? = locationsAdapter?.itemCount
					if (count!! >= MAX_LOCATIONS_COUNT) {
						val message = getString(R.string.max_count_reached)
						MessageDialogFragment
							.newInstance(message)
							.show(
								childFragmentManager,
								MessageDialogFragment::class.java.simpleName
							)
						return
					}
					val addLocationFragment = AddLocationFragment()
					addLocationFragment.arguments = bundleOf(Pair(ARG_LOCATION, location))
					// Without this, onDismiss below would not run when the add dialog closes.
					addLocationFragment.dismissListener = this
					addLocationFragment.show(
						childFragmentManager,
						AddLocationFragment::class.java.simpleName
					)
				}

				override fun onDismiss() {
					clearSearchText()
					context?.let { scheduleOngoingNotificationJob(it, preferenceStorage) }
				}
			}
		)

	/**
	 * Anything other than Result.Success submits null, so errors or pending searches drop the
	 * current suggestions.
	 */
	private val searchResultObserver = Observer<Result<ArrayList<Location>?>> { results ->
		addLocationAdapter.submitList((results as? Result.Success)?.data)
	}
	/**
	 * Observed with viewLifecycleOwner, so requireContext() is valid whenever this fires.
	 */
	private val stateObserver = Observer<List<Location>> { locations ->
		locationsAdapter?.items = locations.map { LocationScreenViewModel(requireContext(), it, locationRepository, null) }
	}

	/**
	 * Back handling in priority order: a focused search box loses focus and hides the keyboard, an
	 * expanded sheet is hidden, and only then does normal back navigation run.
	 */
	private val backPressedCallback = object : OnBackPressedCallback(true) {
		override fun handleOnBackPressed() {
			with(binding.footerPanel.searchInput) {
				if (isFocused) {
					clearFocus()
					hideKeyboard(this)
				} else if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
					bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
				} else {
					handleBackNavigation()
				}
			}
		}
	}

	private val intentSenderLauncher =
		registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result: ActivityResult ->
			if (result.resultCode == Activity.RESULT_OK) {
				requestCurrentLocation()
			}
		}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val args: Bundle? = this.arguments
		// Missing arguments fall back to the normal, non-alerts screen.
		this.isWeatherAlerts =
			if (args != null) args.getBoolean(ARG_IS_WEATHER_ALERTS, false) else false

		// Registered with the fragment as lifecycle owner, so the callback is removed when the
		// fragment is destroyed.
		requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
	}

	/**
	 * Adapters are emptied and detached before super so the RecyclerViews hold nothing past the
	 * view's lifetime.
	 */
	override fun onDestroyView() {
		locationsAdapter?.items = emptyList()
		locationsAdapter?.submitList(emptyList())
		binding.actionBar.recyclerView.adapter = null
		binding.scoreRow.recyclerView.adapter = null
		super.onDestroyView()
	}

	override fun onPause() {
		super.onPause()
		// Alerts are stopped each time the screen leaves the foreground.
		twcAlertsManager.stopAlerts()
	}

	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?
	) {
		super.onViewCreated(view, savedInstanceState)
		val binding = binding
		binding.footerPanel.root.isVisible = !isWeatherAlerts
		binding.scoreRow.titleView.isVisible = !isWeatherAlerts
		binding.detailsGroup.isVisible = !isWeatherAlerts
		locationsAdapter = LocationsAdapter(saveItemClickListener, isWeatherAlerts)
		itemTouchCallback = ReorderTouchCallback(locationsAdapter!!)
		// Attaches drag-to-reorder, driven by ReorderTouchCallback, to the saved-locations list.
		ItemTouchHelper(itemTouchCallback!!).attachToRecyclerView(binding.scoreRow.recyclerView)

		binding.footerPanel.searchInput.hint = getString(R.string.search_city_hint)

		val isSettingsLayout = shouldUseDialogLayout()
		// Dialog layout: on the locationSettings destination the toolbar is shown; elsewhere back
		// is intercepted and bottom_bar_height is added to the bottom padding, so 16 px padding
		// with a 56 px bar becomes 72 px.
		if (isSettingsLayout) {
			val destination = findNavController().currentDestination
			if (destination != null && destination.id == R.id.locationSettings) {
				binding.toolbar.isVisible = true

				binding.statusPanel.guideline.setGuidelineBegin(-1)
				binding.statusPanel.guideline.setGuidelineEnd(0)
			} else {
				backPressedCallback.isEnabled = true
				val height = binding.root.resources
					.getDimensionPixelSize(R.dimen.bottom_bar_height)
				binding.root.setPadding(
					binding.root.paddingLeft,
					binding.root.paddingTop,
					binding.root.paddingRight,
					binding.root.paddingBottom + height
				)
			}

		} else {
			binding.toolbar.setTitle(R.string.locations)
			binding.toolbar.isVisible = true
			try {
				// BottomSheetBehavior.from throws if the parent view has no bottom sheet behavior;
				// the error is logged and bottomSheetBehavior stays null.
				val behavior = BottomSheetBehavior.from(binding.root.parent as View)

				backPressedCallback.isEnabled = true
				// The sheet starts hidden with a zero peek height, so collapsing shows none of it.
				behavior.state = BottomSheetBehavior.STATE_HIDDEN
				behavior.setPeekHeight(dpToPx(0))
				behavior.addBottomSheetCallback(
					object : BottomSheetBehavior.BottomSheetCallback() {
						override fun onSlide(
							bottomSheet: View,
							slideOffset: Float
						) {
						}

						override fun onStateChanged(bottomSheet: View, newState: Int) {
							activity?.currentFocus?.clearFocus()
							// Back presses are only intercepted while the sheet is expanded
							backPressedCallback.isEnabled =
								newState == BottomSheetBehavior.STATE_EXPANDED
						}
					}
				)
				bottomSheetBehavior = behavior
			} catch (e: Exception) {
				Logger.error(e, "Initializing location settings bottom sheet")
			}
		}

		// On the locationSettings destination the nav component handles up; elsewhere the toolbar
		// icon goes through handleBackNavigation.
		val destination = findNavController().currentDestination
		if (destination != null && destination.id == R.id.locationSettings) {
			binding.toolbar.setupWithNavController(findNavController())
			binding.toolbar.setNavigationIcon(R.drawable.ic_chevron_left)
		} else binding.toolbar.setNavigationOnClickListener {
			handleBackNavigation()
		}

		binding.actionButton.setOnClickListener {
			requestCurrentLocation()
		}

		binding.footerDivider.setOnClickListener {
			viewModel.updateDefaultLocation()
		}
		binding.scoreRow.titleView.setOnClickListener {
			viewModel.clearLocations()
		}

		binding.scoreRow.recyclerView.itemAnimator = null

		// The layout's app:layoutManager can't be read here: the RecyclerView attribute ids of
		// androidx.recyclerview.R differ from the app's resource ids in this build.
		if (binding.actionBar.recyclerView.layoutManager == null) binding.actionBar.recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(requireContext())
		if (binding.scoreRow.recyclerView.layoutManager == null) binding.scoreRow.recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(requireContext())
		binding.actionBar.recyclerView.adapter = addLocationAdapter
		binding.scoreRow.recyclerView.adapter = locationsAdapter
		// Editor actions and focus changes on the search box are handled by listeners that take
		// this fragment.
		binding.footerPanel.searchInput.setOnEditorActionListener(LocationEditorActionListener(this@LocationSettingsFragment))

		binding.footerPanel.searchInput.onFocusChangeListener = LocationFocusListener(this@LocationSettingsFragment)
		// Text changes call searchLocation, and the results come back through this observer into
		// the suggestions list.
		viewModel.locations.observe(viewLifecycleOwner, searchResultObserver)

		binding.footerPanel.searchInput.doAfterTextChanged { editText ->
			viewModel.searchLocation(editText.toString())
		}

		binding.footerPanel.closeIcon.setOnClickListener {
			clearSearchText()
		}

		// The saved list follows the location store directly, so adds, deletes and reorders appear
		// as they are written.
		viewModel.locationDao.observeAllLocations()
			.observe(viewLifecycleOwner, stateObserver)
	}

	/**
	 * Also called when the add dialog is dismissed, so a finished search leaves an empty,
	 * unfocused box.
	 */
	fun clearSearchText() {
		binding.footerPanel.searchInput.text?.clear()
		binding.footerPanel.searchInput.clearFocus()
	}

	/**
	 * Returns early while the callback is disabled, so in the sheet layout toolbar navigation does
	 * nothing unless the sheet is expanded. The middle branch runs the callback only when the box
	 * is focused or the sheet expanded, so the callback never reaches its own handleBackNavigation
	 * branch and cannot loop.
	 */
	fun handleBackNavigation() {
		if (!backPressedCallback.isEnabled) {
			return
		}
		if (shouldUseDialogLayout()) {
			// In the dialog layout, a WeatherFragment parent collapses its sheet instead of
			// navigating.
			if (parentFragment is WeatherFragment) {
				(parentFragment as WeatherFragment).setSheetExpanded(false)
			} else {
				NavigationUI.navigateUp(findNavController(), null as Openable?)
			}
		} else if (binding.footerPanel.searchInput.isFocused ||
			bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED
		) {
			backPressedCallback.handleOnBackPressed()
		} else {
			NavigationUI.navigateUp(findNavController(), null as Openable?)
		}
	}
}
