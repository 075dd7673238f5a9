/*
 * Shows a DetailFragment inside a bottom sheet and closes the screen when the sheet is hidden.
 * onCreate sets up the shared-element transitions before super.onCreate. onPostCreate then reads
 * the intent extras and attaches the sheet callback. On first creation it adds the fragment and
 * expands the sheet once the add commits; on recreation it only expands the sheet.
 */
package com.cylara.news.news.detail

import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.cylara.news.analytics.AnalyticsDispatcher
import com.cylara.news.core.extensions.ActivityBindingPropertyDelegate
import com.cylara.news.home.databinding.ActivityDetailBinding
import com.nbcuni.telemundostation.houston.R
import dagger.hilt.android.AndroidEntryPoint
import vh.Article
import y9.i_2
import y9.m_2
import y9.f
import javax.inject.Inject

@AndroidEntryPoint
class DetailActivity : Hilt_DetailActivity() {

    var hasPendingDeepLink = false

    @Inject lateinit var analyticDispatcher: AnalyticsDispatcher
    private val binding by ActivityBindingPropertyDelegate(this, ActivityDetailBinding::inflate)
    /**
     * Assigned in onPostCreate, so calling expandBottomSheet earlier throws because this property
     * is not yet initialized.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<FragmentContainerView>

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Dragging the sheet fully down ends the activity rather than leaving an empty screen.
            if (newState == BottomSheetBehavior.STATE_HIDDEN)
                finish()
        }
        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    fun expandBottomSheet() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is added, which is why this runs ahead
        // of super.onCreate.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        findViewById<View>(android.R.id.content).transitionName = "shared_element_container"
        setEnterSharedElementCallback(m_2())

        window.also {
            it.sharedElementEnterTransition = i_2().apply {
                addTarget(android.R.id.content)
                f = ContextCompat.getColor(this@DetailActivity, android.R.color.transparent)
                // Both the enter and return transitions last 1000 ms.
                duration = 1000
            }

            it.sharedElementReturnTransition = i_2().apply {
                addTarget(android.R.id.content)
                duration = 1000
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // With missing extras, isDeepLink is false, contentId is an empty string and article is
        // null; all three still go to the fragment.
        val isDeepLink = intent.getBooleanExtra("isDeepLink", false)
        val contentId = intent.getStringExtra("contentId").orEmpty()
        val article = intent.getParcelableExtra<Article>("article")
        bottomSheetBehavior =
            BottomSheetBehavior.from(binding.fragmentContainer).apply {
                addBottomSheetCallback(bottomSheetCallback)
            }

        // After recreation the fragment manager restores the existing fragment, so adding it again
        // here would stack a second copy.
        if (savedInstanceState == null) {
            if (isDeepLink) {
                // Deep-link launches reset the analytics page name to an empty string.
                analyticDispatcher.pageName = ""
            }
            supportFragmentManager.beginTransaction().apply {
                add(
                    R.id.detail_fragment,
                    DetailFragment().apply {
                        arguments = bundleOf(
                            "args_article" to article,
                            "contentId" to contentId,
                            "isDeepLink" to isDeepLink
                        )
                    },
                    DetailFragment::class.java.name
                )
                // Expanding only after the commit makes the sheet open once the fragment is
                // attached.
                runOnCommit { expandBottomSheet() }
                commit()
            }
        } else {
            // A restored activity has no pending transaction, so the sheet is expanded right away.
            expandBottomSheet()
        }
    }
}
