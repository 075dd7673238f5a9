/*
 * Shows the onboarding alerts list in Jetpack Compose inside a plain View container. onCreateView
 * builds a ComposeView, themes it, and turns the activity-scoped view model's onboarding LiveData
 * into Compose State. OnboardAlertScaffold places a header and the content in a top-centred column
 * and passes that same state on to the content lambda, which here renders AlertsListView.
 */
package com.cylara.news.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import app.binding.OnboardingBinding
import com.cylara.news.core.utils.MarketUtils
import com.cylara.news.ui.compose.AlertsListView
import com.cylara.news.ui.theme.NBCULTheme
import theme.dimensions
import app.onboarding.HiltOnBoardingAlertComposeFragment
import app.onboarding.OnBoardingState

class OnBoardingAlertComposeFragment :
    HiltOnBoardingAlertComposeFragment<OnboardingBinding>(OnboardingBinding::inflate) {
    /**
     * activityViewModels scopes the view model to the host activity, so other fragments in that
     * activity share this instance and its onboarding state.
     */
    private val viewModel: OnBoardingStateViewModel by activityViewModels()

    @Composable
    fun OnboardAlertScaffold(
        state: State<OnBoardingState>,
        header: @Composable ColumnScope.() -> Unit,
        content: @Composable ColumnScope.(State<OnBoardingState>) -> Unit
    ) {
        // Wide screens get a fixed-width column, narrower ones fill the width with side padding
        val modifier = if (LocalConfiguration.current.screenWidthDp > 600) {
            // Only widths strictly above 600dp land here: 800dp gets the fixed tablet width, while
            // exactly 600dp takes the phone branch.
            Modifier
                .padding(top = 100.dp)
                .width(
                    MaterialTheme.dimensions.tabletContentWidth
                )
        } else {
            // Padding comes before fillMaxWidth, so the column fills what is left after the
            // insets, e.g. a 360dp screen leaves 280dp.
            Modifier
                .padding(horizontal = 40.dp)
                .padding(top = 100.dp)
                .fillMaxWidth()
        }
        // The full-width Box gives TopCenter alignment room to centre the narrower fixed-width
        // tablet column.
        Box(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = modifier.align(Alignment.TopCenter),
                verticalArrangement = Arrangement.Top
            ) {
                // The header is drawn above the content in the same column; this fragment passes
                // an empty header.
                header.invoke(this)
                content.invoke(this, state)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layout = LinearLayout(requireContext())
        val composeView = androidx.compose.ui.platform.ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, not when
            // the view is detached.
            setViewCompositionStrategy(
                androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                NBCULTheme(isTablet = MarketUtils.instance.isTablet()) {
                    // A default OnBoardingState is shown until the LiveData emits, and each new
                    // value triggers recomposition.
                    val onBoardingscreen = viewModel.onBoardingLiveData.observeAsState(OnBoardingState())
                    CompositionLocalProvider(
                        LocalContentColor provides MaterialTheme.colorScheme.primary
                    ) {
                        OnboardAlertScaffold(onBoardingscreen, {}) {
                            AlertsListView(
                                it,
                                viewModel = viewModel,
                                hideSecondary = true
                            )
                        }
                    }
                }
            }
            // The ComposeView is the only child of the LinearLayout that serves as the fragment's
            // root view.
            layout.addView(this)
        }
        return layout
    }
}
