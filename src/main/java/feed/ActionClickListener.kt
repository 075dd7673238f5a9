/*
 * Handles a click in one of two modes chosen by actionType, casting target, payload and extra to
 * different types in each mode. Mode 0 reports a tab change in the news fragment to analytics. Any
 * other value records the settings search text and opens the SDK preference center. If actionType
 * does not match the objects passed in, the cast throws a ClassCastException when the view is
 * clicked.
 */
package feed

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.tabs.TabLayout
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.news.NewsFragment
import com.cylara.news.settings.SettingsFragment
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import app.binding.SettingsFragmentBinding
import timber.log.Timber

class ActionClickListener(
    private val target: Any,
    private val payload: Any,
    private val actionType: Int,
    private val extra: Any?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                val tabs = target as TabLayout
                val finalTab = payload as TabLayout.Tab
                val self = extra as NewsFragment
                val selectedTab = tabs.getTabAt(tabs.selectedTabPosition)

                // Tracking happens only when the clicked tab differs from the selected one, so
                // tapping the selected tab again records nothing.
                if (finalTab != selectedTab) {
                    // The video tab check runs before the scores URI check, and every other tab is
                    // reported as HOME.
                    val contentType = when {
                        self.isVideoTab() -> ContentType.VIDEO
                        self.getNavArgs()?.uri?.contains("://tab/scores") == true -> ContentType.SCORES
                        else -> ContentType.HOME
                    }

                    self.analyticsManager.trackOverlay(
                        contentType, NewsFragment.templateForUrl(selectedTab?.tag.toString()), finalTab.text.toString(), null
                    )
                }
            }

            else -> {
                val settingsFragment = target as SettingsFragment
                val binding = payload as SettingsFragmentBinding
                val self = extra as OTPublishersHeadlessSDK

                // The search text is tracked before the try block, so it is recorded even if
                // opening the preference center fails.
                settingsFragment.analyticsManager.trackSearch(binding.inputField.text.toString())

                // A failure in either SDK call is only logged, and the click returns normally.
                try {
                    self.setupUI(settingsFragment.requireActivity() as AppCompatActivity, 1)
                    self.showPreferenceCenterUI(settingsFragment.requireActivity())
                } catch (e: Exception) {
                    Timber.e(e, "Error launching one trust preference center")
                }
            }
        }
    }
}
