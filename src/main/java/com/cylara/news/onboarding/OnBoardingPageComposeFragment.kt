/*
 * Renders one onboarding page with Compose inside a plain LinearLayout that serves as the
 * fragment's view. The page index comes from the "page_ob" argument and selects either the news
 * page or the scores page. The grain texture bitmap lives in a view model scoped to the parent
 * fragment when one exists, so pages under the same parent decode it only once. The chosen page
 * state and that bitmap are passed to OnBoardingPageScaffold.
 */
package com.cylara.news.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.viewmodel.compose.viewModel
import binding.FragmentOnboardingBinding
import app.onboarding.HiltOnBoardingPageComposeFragment
import app.onboarding.OnBoardingPageState
import app.onboarding.BitmapViewModel as OnBoardingPageViewModel
import com.cylara.news.core.utils.MarketUtils
import com.cylara.news.ui.theme.NBCULTheme
import com.nbcuni.telemundostation.houston.R

class OnBoardingPageComposeFragment : HiltOnBoardingPageComposeFragment<FragmentOnboardingBinding>(FragmentOnboardingBinding::inflate) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val linearLayout = LinearLayout(requireContext())

        // A null result means the fragment has no arguments bundle; when the bundle exists but
        // lacks the key, getInt returns 0.
        val pageNumberArg: Int? = arguments?.getInt("page_ob")

        linearLayout.addView(
            ComposeView(requireContext()).apply {
                // Ties disposal of the composition to the lifecycle of the view tree holding this
                // view, not to the ComposeView's detach from the window.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                setContent {
                    NBCULTheme(isTablet = MarketUtils.instance.isTablet()) {
                        // Scoping to the parent fragment lets sibling pages share one view model
                        // and its cached bitmap; without a parent, each page keeps its own.
                        val pageViewModel: OnBoardingPageViewModel = viewModel(parentFragment ?: this@OnBoardingPageComposeFragment)
                        CompositionLocalProvider(
                            LocalContentColor provides
                                MaterialTheme.colorScheme.primary
                        ) {
                            // Shifts the index to a page number: argument 1 gives page 2 (news),
                            // argument 0 gives page 1 (scores), and missing arguments give 1, so
                            // page 2.
                            val pageNumber = (pageNumberArg ?: 1) + 1

                            // Only page 2 shows the news content; every other number, including 1
                            // and 3, shows the scores content.
                            val fragmentPageState = if (pageNumber == 2) {
                                OnBoardingPageState(
                                    pageNumber = pageNumber,
                                    textHeadingRes = R.string.onboarding_news_header,
                                    textSubtitlesRes = R.string.onboarding_news_desc,
                                    imageBackgroundRes = R.drawable.onboarding_news_bg
                                )
                            } else {
                                OnBoardingPageState(
                                    pageNumber = pageNumber,
                                    textHeadingRes = R.string.onboarding_scores_header,
                                    textSubtitlesRes = R.string.onboarding_scores_desc,
                                    imageBackgroundRes = R.drawable.onboarding_scores_bg
                                )
                            }

                            val context = requireContext()

                            // The grain texture is decoded once and cached in the view model
                            var bitmap = pageViewModel.bitmap
                            // If the drawable cannot be loaded, bitmap stays null, nothing is
                            // cached, and the scaffold receives null.
                            if (bitmap == null) {
                                AppCompatResources.getDrawable(
                                    context,
                                    R.drawable.ic_grain
                                )?.let {
                                    // toBitmap sizes the bitmap from the drawable's intrinsic
                                    // width and height.
                                    bitmap = it.toBitmap().asImageBitmap()
                                    pageViewModel.bitmap = bitmap
                                }
                            }

                            OnBoardingPageScaffold(
                                pageState = fragmentPageState,
                                bitmap = bitmap
                            )
                        }
                    }
                }
            }
        )

        return linearLayout
    }
}
