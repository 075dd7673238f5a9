/*
 * Passes a new intent to the view model's deep-link handler, but only for a branch link whose
 * intent_branch_flag extra is absent or false.
 */
package com.cylara.news

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import util.AppUtils

internal fun activityDoOnNewIntent(intent: Intent, activity: FragmentActivity, viewModel: HomeViewModel) = with(viewModel) {
    if (AppUtils.isBranchLink(activity, intent) && !intent.getBooleanExtra("intent_branch_flag", false)) {
        deeplinkAssist.handleIntent(activity, intent, handler)
    }
}
