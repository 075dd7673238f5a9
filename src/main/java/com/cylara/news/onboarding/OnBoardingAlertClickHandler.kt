package com.cylara.news.onboarding

import androidx.lifecycle.lifecycleScope
import app.media.Tag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OnBoardingAlertClickHandler(val fragment: OnBoardingAlertFragment) {

    fun onItemSelected(tag: Tag?) {
        // Null tags are ignored. The launch is cancelled with the fragment's lifecycle.
        tag?.let {
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                BreakingNewsFragmentAdapterItemClick(fragment, tag = it)
            }
        }
    }
}

/** Hands a switched row's [tag] to the onboarding alert page, which stores it. */
internal fun BreakingNewsFragmentAdapterItemClick(fragment: OnBoardingAlertFragment, tag: Tag) {
    fragment.saveTag(tag)
}
