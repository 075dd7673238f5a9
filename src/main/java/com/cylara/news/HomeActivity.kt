/*
 * Hosts the home navigation graph and hooks analytics, deep links, in-app messages and an update
 * prompt into the activity lifecycle. The launching intent and each new intent go through
 * handleWidgetIntent, which reports a click if widget extras are present. A new intent is also
 * stored as the current intent and passed to the hosted view-binding fragments. onStart reloads
 * the widgets and attaches the view model's deep-link handler, which onDestroy releases along with
 * the in-app message display.
 */
package com.cylara.news

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.appwidget.news.NewsAppWidgetProvider
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.extensions.ActivityBindingPropertyDelegate
import com.cylara.news.home.databinding.ActivityHomeBinding
import com.nbcuni.telemundostation.houston.R
import app.analytics2.AnalyticsTracker
import app.analytics2.AnalyticsUtils
import dagger.hilt.android.AndroidEntryPoint
import app.message.InAppMessageDisplay
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger2
import app.model2.Article
import app.model2.KindParcel
import app.prefs.SettingsStore
import app.ui.BaseViewBindingFragment
import app.contract.Availability

@AndroidEntryPoint
class HomeActivity : BaseActivity(), NavController.OnDestinationChangedListener {

    private val binding by ActivityBindingPropertyDelegate(this, ActivityHomeBinding::inflate)
    private val viewModel by viewModels<HomeViewModel>()

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    @Inject
    lateinit var preferenceStorage: SettingsStore

    @Inject
    lateinit var configUtils: ConfigUtils

    @Inject
    lateinit var updateChecker: Availability

    /**
     * Resolved on first use; the cast throws if the view with id homeContainer does not hold a
     * NavHostFragment.
     */
    private val navHostFragment by lazy {
        supportFragmentManager.findFragmentById(R.id.homeContainer) as NavHostFragment
    }

    /**
     * Built on first access; onDestroy reads it, so it is constructed then if onResume never
     * installed it.
     */
    private val inAppMessageDisplay by lazy { InAppMessageDisplay(this, preferenceStorage, configUtils) }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Covers the intent that launched the activity; doOnNewIntent covers later ones.
        handleWidgetIntent(intent)
        // register for navigation events
        findNavController(R.id.homeContainer).addOnDestinationChangedListener(this)

        // The Snackbar and the coroutine both run for 7 seconds, and the coroutine then saves
        // whether OK was tapped. For example, a tap at second 3 sets the flag, and true is saved
        // at second 7. With no tap, false is saved. lifecycleScope cancels the coroutine if the
        // activity is destroyed first, and then nothing is saved.
        if (updateChecker.isEnabled()) {
            // Captured by the OK action and read by the delayed coroutine, both on the main
            // thread.
            var checkForUpdateFlag = false
            preferenceStorage.dismissAppCenterUpdateMessage()
            Snackbar.make(binding.fragmentContainer, binding.fragmentContainer.resources.getText(R.string.checkforupdate), 7_000)
                .setAction(R.string.ok) { checkForUpdateFlag = true }
                .apply { lifecycleScope.launch { delay(7_000); preferenceStorage.setCheckForAppCenterUpdates(checkForUpdateFlag) } }
                .show()
        } else if (updateChecker.isAvailable()) {
            // Reached only when checking is not enabled but an update is reported available.
            updateChecker.reset()
        }
    }

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // Assumes every destination in the graph is a fragment destination; any other kind fails
        // this cast.
        Logger2.log((destination as FragmentNavigator.Destination).className)
    }

    override fun doOnNewIntent(intent: Intent) {
        // Must come before the fragments are notified, so that any of them reading the activity's
        // intent sees this one.
        setIntent(intent) // IMPORTANT : setting current intent
        handleWidgetIntent(intent)
        // Only fragments currently in the nav host's child manager that extend
        // BaseViewBindingFragment receive the intent; all others are skipped.
        navHostFragment.childFragmentManager.fragments.forEach { fragment ->
            if (fragment is BaseViewBindingFragment<*>) fragment.handleIntent(intent)
        }
    }

    // Scenario : Launching a widget link, used analytics
    private fun handleWidgetIntent(intent: Intent) {
        with(analyticsManager) {
            // Without the widget extras bundle, nothing is tracked.
            intent.extras?.getBundle("com.cylara.news.appwidget.extras")?.let { widgetBundle ->
                val widgetName = widgetBundle.getString("com.cylara,news.appwidget.widget.type")

                val widgetSize = widgetBundle.getString("com.cylara.news,appwidget.widget.size")

                // getInt gives 0 for a missing position, and missing strings show as "null" in the
                // label. A news widget of size large at position 2 yields the label "news - large
                // - 2".
                val widgetPosition = widgetBundle.getInt("com.cylara.news.appwidget.widget.article.position")

                val selectedItem = widgetBundle.getParcelable<KindParcel>("com.cylara.news.appwidget.widget.selected.article")

                // Only an Article without a lead video counts as ARTICLE; null or any other item
                // falls to ARTICLE_LEAD_VIDEO.
                val articleType = if (selectedItem is Article && selectedItem.leadVideo == null) ContentType.ARTICLE else ContentType.ARTICLE_LEAD_VIDEO

                // Succeeds for null or an Article; any other KindParcel throws here.
                val article = selectedItem as Article?

                trackVideoClick(
                    articleType,
                    Template.GENERAL_ARTICLE,
                    "$widgetName - $widgetSize - $widgetPosition",
                    article?.path ?: "",
                    article?.let { AnalyticsUtils.resolvePostSponsor(it) } ?: "",
                    article?.title ?: ""
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        with(viewModel) {
            // Both widget kinds are reloaded on every start, not just the first.
            NewsAppWidgetProvider.reloadWidgets(this@HomeActivity, workManager)
            // Reload widget
            weatherWidgetProvider.reloadWidgets(this@HomeActivity, workManager)
            // Paired with onDestroy, which releases the handler through
            // deeplinkAssist.onDestroy().
            deeplinkAssist.attach(this@HomeActivity, handler)
        }
    }

    override fun onDestroy() {
        // The dismissal is reported to any registered callbacks before the display is dismissed.
        inAppMessageDisplay.callbacks?.messageDismissed(FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType.UNKNOWN_DISMISS_TYPE)
        inAppMessageDisplay.dismiss()
        viewModel.deeplinkAssist.onDestroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Messages are suppressed unless isDebugBuild is true, and only in that case is the custom
        // display installed.
        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(!preferenceStorage.isDebugBuild())

        if (preferenceStorage.isDebugBuild()) {
            FirebaseInAppMessaging.getInstance().setMessageDisplayComponent(inAppMessageDisplay)
        }
    }

}
