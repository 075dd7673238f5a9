/*
 * Copies the onboarding carousel's pager, button, page indicator and layout out of an
 * ArticleCarouselBinding, so callers can reach them as plain fields.
 */
package app.onboarding

import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.binding.ArticleCarouselBinding
import com.cylara.news.core.ui.view.pageindicator.ArticlePageIndicator

class OnBoardingViewHolder(binding: ArticleCarouselBinding?) {
    lateinit var viewPager: ViewPager2
    lateinit var button: Button
    lateinit var pageIndicator: ArticlePageIndicator
    lateinit var onboardingLayout: ConstraintLayout

    /**
     * Reading any of these fields after a null binding throws
     * UninitializedPropertyAccessException.
     */
    init {
        // Without a binding the views stay uninitialized
        if (binding != null) {
            viewPager = binding.viewPager
            button = binding.button
            pageIndicator = binding.pageIndicator
            onboardingLayout = binding.layout
        }
    }
}
