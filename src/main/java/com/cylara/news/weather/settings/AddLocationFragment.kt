/*
 * Shows one location passed in the fragment arguments and adds it through the activity-scoped
 * LocationViewModel when the add button is tapped. onViewCreated reads the argument, binds a
 * LocationScreenViewModel for the layout and wires the root, icon and toolbar taps to dismiss.
 * observeLocationResult then watches the add result and, on its first emission, tells
 * dismissListener before closing. The argument must be stored under KEY_ARGS_LOCATION before the
 * view is created.
 */
package com.cylara.news.weather.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.consent2.ConsentProvider
import app.media.Location as Location2
import com.cylara.news.core.extensions.viewBindingDelegate
import com.cylara.news.home.databinding.FragmentAddLocationBinding
import com.cylara.news.weather.LocationViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import weather.settings.HiltAddLocationFragment

@AndroidEntryPoint
class AddLocationFragment : HiltAddLocationFragment() {

    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var location: Location2

    companion object {
        const val KEY_ARGS_LOCATION          = "args_location"
    }

    @Inject
    lateinit var locationHelper: ConsentProvider
    var dismissListener: DismissListener? = null
    /**
     * Scoped to the activity, so the same instance is shared with other fragments of that
     * activity.
     */
    private val viewModel by activityViewModels<LocationViewModel>()

    private val binding by viewBindingDelegate(FragmentAddLocationBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument fails here with a NullPointerException.
        location = requireArguments().getParcelable(KEY_ARGS_LOCATION)!!
        binding.viewModel = LocationScreenViewModel(requireContext(), location, locationHelper, null)
        binding.root.setOnClickListener {
            dismiss()
        }
        // The icon exists only in some layout variants, so its binding field is nullable.
        binding.icon?.setOnClickListener {
            dismiss()
        }
        binding.toolbar.setNavigationOnClickListener {
            dismiss()
        }
        binding.addLocation.setOnClickListener {
            observeLocationResult()
        }
    }

    internal fun observeLocationResult() {
        val screenViewModel = binding.viewModel!!
        // The observer is tied to viewLifecycleOwner, and each tap adds another one. The emitted
        // value is not inspected: any emission closes the screen.
        viewModel.addLocation(screenViewModel.location).observe(viewLifecycleOwner) {
            dismissListener?.onDismiss()
            dismiss()
        }
    }

    interface DismissListener {
        fun onDismiss()
    }
}
