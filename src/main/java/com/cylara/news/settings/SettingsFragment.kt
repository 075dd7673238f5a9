/*
 * Builds the settings screen and reacts to its controls. On view creation it wires toolbar and
 * back navigation, hides sections on phones, reads consent SDK data for the privacy row, and binds
 * the temperature unit, player and ongoing-notification controls to SettingsStore and PlayerUtils.
 * The fragment is itself the click and checked-change listener for several rows, so onClick and
 * onCheckedChanged branch on view ids. The ongoing switch writes isOptedOut, and updateOngoingUi,
 * getOngoingRefreshLabel and the interval dialog read that flag and sessionCount to label the
 * interval row and enable or disable it.
 */
package com.cylara.news.settings

import app.analytics2.AnalyticsTracker
import android.app.AlertDialog
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.customview.widget.Openable
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.utils.MarketUtils
import app.binding.SettingsFragmentBinding
import com.nbcuni.telemundostation.houston.R
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.ui.snap.PlayerUtils
import app.prefs.SettingsStore
import app.settings.fragment.HiltBindingFragment
import util.scheduleOngoingNotificationJob

/**
 * Injected fields are filled by Hilt before onViewCreated runs, so every method below may use
 * them.
 */
@AndroidEntryPoint
class SettingsFragment : HiltBindingFragment<SettingsFragmentBinding>(SettingsFragmentBinding::inflate),
    View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /** Keeps what the settings screen submits (FragmentClickListener) for the screen it opens. */
    val viewModel: SettingsViewModel by lazy { androidx.lifecycle.ViewModelProvider(this)[SettingsViewModel::class.java] }

    @Inject
    lateinit var configUtils: ConfigUtils

    @Inject
    lateinit var preferenceStorage: SettingsStore

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    @Inject
    lateinit var playerUtils: PlayerUtils

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            NavigationUI.setupWithNavController(toolbar, findNavController())
            // Bound to viewLifecycleOwner, so the callback is dropped when the view is destroyed;
            // back presses meanwhile navigate up through the nav graph with no drawer.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                NavigationUI.navigateUp(findNavController(), null as Openable?)
            }

            toolbar.setNavigationIcon(R.drawable.ic_chevron_left)

            // On phones the ongoing-notification, notification settings, interval, privacy and app
            // sections are hidden, though their listeners below are still attached.
            if (MarketUtils.isPhone) {
                ongoingNotificationSwitch.visibility = View.GONE
                ongoingNotificationSection.visibility = View.GONE
                notificationsButton.visibility = View.GONE
                notificationsDivider.visibility = View.GONE

                intervalButton.visibility = View.GONE

                privacySection.visibility = View.GONE
                appSection.visibility = View.GONE
            }

            val oneTrustPublishersHeadlessSDK = OTPublishersHeadlessSDK(requireContext())

            val otPublishersSDKJSONData = oneTrustPublishersHeadlessSDK.getDomainGroupData()
            val privacyButtonText: String = otPublishersSDKJSONData.optString("CookieSettingButtonText")
            val yourPrivacyText = getString(R.string.your_privacy_choices)
            // The icon shows only when the SDK's text equals the local string exactly; any other
            // text, including empty, hides it.
            val visibility = if (privacyButtonText == yourPrivacyText) View.VISIBLE else View.GONE
            val buttonText = if (privacyButtonText.isEmpty()) yourPrivacyText else privacyButtonText

            privacyChoicesText.text = buttonText
            doNotSellMyPersonalInfoIcon.visibility = visibility
            privacyChoicesButton.setOnClickListener {
                // open Consent sdk UI
                oneTrustPublishersHeadlessSDK.showPreferenceCenterUI(activity as? AppCompatActivity)

                // trackSearch is the same analytics call every row on this screen uses to report a
                // tap, here with a fixed label.
                analyticsManager.trackSearch("Privacy Choices")
            }

            val checkedId = if (preferenceStorage.isFahrenheit) {
                R.id.fahrenheit_button
            } else {
                R.id.celsius_button
            }

            // The saved unit is checked before the listener is attached, so restoring it does not
            // write the preference back.
            temperatureUnitGroup.check(checkedId)
            temperatureUnitGroup.setOnCheckedChangeListener { _, id ->
                preferenceStorage.isFahrenheit = id == R.id.fahrenheit_button
            }

            playerSwitch.isChecked = playerUtils.isEnabled
            playerSwitch.setOnCheckedChangeListener { _, isChecked ->
                playerUtils.isEnabled = isChecked
            }

            // The stored isOptedOut flag is what the ongoing switch shows and edits; true means
            // the ongoing notification is on.
            val optedIn = preferenceStorage.isOptedOut
            ongoingNotificationSwitch.isChecked = optedIn

            closedCaptioningFaqButton.setOnClickListener(this@SettingsFragment)
            generalFeedbackButton.setOnClickListener(this@SettingsFragment)
            termsOfServiceButton.setOnClickListener(this@SettingsFragment)
            adSolutionsButton.setOnClickListener(this@SettingsFragment)
            caNoticeButton.setOnClickListener(this@SettingsFragment)
            privacyPolicyButton.setOnClickListener(this@SettingsFragment)
            intervalButton.setOnClickListener(this@SettingsFragment)

            updateOngoingUi(preferenceStorage.isOptedOut)
            ongoingNotificationSwitch.setOnCheckedChangeListener(this@SettingsFragment)
            notificationsButton.setOnClickListener {
                // Check if the user disabled Notifications for app
                context?.let {
                    // When notifications are already enabled the tap does nothing; otherwise the
                    // system's notification page for this package opens.
                    if (!NotificationManagerCompat.from(it).areNotificationsEnabled()) {
                        // bring user to Preferences to allow notifications
                        val intent =
                            Intent(
                                Settings.ACTION_APP_NOTIFICATION_SETTINGS
                            ).apply {
                                putExtra(Settings.EXTRA_APP_PACKAGE, context?.packageName)
                                // NEW_TASK lets the system settings screen start outside this
                                // app's task.
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }

                        context?.startActivity(intent)
                    }
                }
            }

            aboutButton.setOnClickListener {
                findNavController().navigate(
                    R.id.aboutFragment
                )
            }

            // Debug builds show the way into the debug settings.
            val debugSettingsButton = root.findViewById<View>(R.id.debug_settings)
            debugSettingsButton.visibility = if (MarketUtils.isDebug) View.VISIBLE else View.GONE
            debugSettingsButton.setOnClickListener { findNavController().navigate(R.id.debugSettingsFragment) }

            // The version label is formatted with a fixed version string, and tapping it reports
            // that same label.
            val version = getString(R.string.feedback_app_version, "7.13")
            versionText.text = version
            versionText.setOnClickListener {
                analyticsManager.trackSearch(getString(R.string.feedback_app_version, "7.13"))
            }
        }
    }

    /**
     * With the flag on, the row shows the current interval, full opacity and a click listener;
     * off, it shows the off text, fades to DISABLED_FADE_ALPHA and loses its listener, so the
     * interval dialog cannot open.
     */
    fun updateOngoingUi(optedIn: Boolean) {
        binding.run {
            if (optedIn) {
                intervalText.text = getOngoingRefreshLabel()
                intervalButton.alpha = 1.0F
                intervalButton.setOnClickListener(this@SettingsFragment)
            } else {
                intervalText.text = getString(R.string.off_text)
                intervalButton.alpha = SettingsFragment.DISABLED_FADE_ALPHA
                intervalButton.setOnClickListener(null)
            }
        }
    }

    /**
     * interval_times and ongoing_notification_choices are parallel arrays: if the stored
     * sessionCount equals the third entry of interval_times, the third choice label is returned.
     */
    fun getOngoingRefreshLabel(): String? {
        val regions = context?.resources?.getStringArray(R.array.ongoing_notification_choices)
        val times = context?.resources?.getIntArray(R.array.interval_times)
        val interval = preferenceStorage.sessionCount
        var index = 0
        // The loop runs only when the context is attached; otherwise times is null and the code
        // falls through to the default.
        times?.forEach {
            if (it == interval) {
                return regions?.get(index)
            } else {
                index += 1
            }
        }

        // If an invalid interval value is read, reset to the default value and return the label
        context?.resources?.getInteger(R.integer.default_ongoing_refresh)?.let {
            preferenceStorage.sessionCount = it
        }

        return getString(R.string.default_ongoing_refresh)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (buttonView?.id == R.id.ongoing_notification_switch) {
            // The stored flag is written first, and the UI and the branch below read it back from
            // the store.
            preferenceStorage.isOptedOut = isChecked
            updateOngoingUi(preferenceStorage.isOptedOut)

            if (preferenceStorage.isOptedOut) {
                context?.let {
                    // Switching on schedules the ongoing notification job through the extension
                    // that reads its settings from preferenceStorage.
                    it.scheduleOngoingNotificationJob(preferenceStorage)
                }
            } else {
                context?.let {
                    val jobScheduler = it.getSystemService(Context.JOB_SCHEDULER_SERVICE)
                        as JobScheduler?
                    jobScheduler?.cancel(12)
                    val notificationManager = NotificationManagerCompat.from(it)
                    notificationManager.cancel(328)
                }
            }
        }
    }

    override fun onClick(v: View) {
        // A choice in the dialog stores the interval_times entry at the same index as the tapped
        // label, then refreshes the row text.
        if (v.id == R.id.alert_weather_notification_interval) {
            val regions = resources.getStringArray(R.array.ongoing_notification_choices)
            AlertDialog.Builder(context)
                .setTitle(getString(R.string.alert_weather_notification_interval_title))
                .setCancelable(true)
                .setItems(regions) { _, which ->
                    preferenceStorage.sessionCount = resources.getIntArray(R.array.interval_times)[which]
                    updateOngoingUi(preferenceStorage.isOptedOut)
                }
                .create()
                .show()
        } else {
            // Link rows do nothing, not even analytics, until the remote config has loaded and has
            // a urls block.
            if (!configUtils.isLoaded()) return

            val urls = configUtils.config.configurations?.urls ?: return
            val url = when (v.id) {
                R.id.closed_captioning_faq -> urls.closedCaptionFaq
                R.id.general_feedback -> urls.generalFeedback
                R.id.terms_of_service -> urls.termsOfService
                R.id.ad_solutions -> urls.adSolutions
                R.id.ca_notice -> urls.caNotice
                R.id.privacy_policy -> urls.privacyPolicy
                else -> ""
            }

            // A null URL for the tapped row skips navigation, but the tap is still reported below.
            url?.let {
                findNavController().navigate(
                    R.id.browserFragment,
                    bundleOf(
                        "args_url" to it,
                        "args_title" to ((v as TextView).text),
                        "args_show_title" to true,
                    ),
                )
            }

            analyticsManager.trackSearch((v as TextView).text.toString())
        }
    }

    companion object {
        /**
         * Opacity of the interval row while the ongoing notification is switched off.
         */
        private const val DISABLED_FADE_ALPHA = 0.33F
    }
}
