/*
 * Shows the alert tag list as a Compose view inside a view-binding layout, with its toolbar tied
 * to the navigation controller. The list's state comes from the activity-scoped onboarding view
 * model, so other screens of the same activity share it. That view model is also passed to the
 * list view. Back presses take the same navigate-up path as the toolbar arrow.
 */
package com.cylara.news.news.notifications

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.customview.widget.Openable
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import app.alerts.BaseAlertTagFragment
import databinding.FragmentAlertTagListBinding
import app.onboarding.OnBoardingState
import com.cylara.news.core.utils.MarketUtils
import com.cylara.news.onboarding.OnBoardingStateViewModel
import com.cylara.news.ui.compose.AlertsListView
import com.cylara.news.ui.theme.NBCULTheme
import com.nbcuni.telemundostation.houston.R

class AlertTagListFragment : BaseAlertTagFragment<FragmentAlertTagListBinding>(FragmentAlertTagListBinding::inflate) {
    private val onBoardingViewModel by activityViewModels<OnBoardingStateViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Wires the toolbar title and up arrow to the nav graph; the icon set next replaces the
        // default arrow.
        NavigationUI.setupWithNavController(binding.toolbar, findNavController())
        binding.toolbar.setNavigationIcon(R.drawable.ic_chevron_left)

        // Bound to the view lifecycle, so the callback is removed along with the view; the null
        // Openable means no drawer is involved.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            NavigationUI.navigateUp(findNavController(), null as Openable?)
        }

        // Disposes the composition with the fragment's view tree rather than the fragment, so a
        // recreated view starts a fresh one.
        binding.list.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.list.setContent {
            NBCULTheme(isPhone = MarketUtils.isPhone) {
                val state = onBoardingViewModel.onBoardingLiveData.observeAsState(initial = OnBoardingState())
                CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.primary) {
                    AlertsListView(state, onBoardingViewModel)
                }
            }
        }
    }
}
