/*
 * Debug settings screen inflated from R.xml.preference_settings into a SharedPreferences file
 * named by the FreeWheel app_name string. Once the view exists, it fills summaries with diagnostic
 * values from Firebase Installations, SettingsStore, the remote config, Airship and FreeWheel. It
 * routes three entries to other navigation destinations and sets listeners on switches for crash
 * reporting, update checks and onboarding, plus a forced crash. Every findPreference lookup works
 * on the hierarchy inflated in onCreatePreferences.
 */
package com.cylara.news.settings

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import com.google.firebase.installations.FirebaseInstallations
import com.cylara.news.config.ConfigUtils
import com.cylara.news.news.notifications.PushNotificationTagsManager
import com.nbcuni.telemundostation.houston.R
import com.urbanairship.UAirship
import app.settings.fragment.HiltPreferenceFragment
import app.prefs.SettingsStore
import tv.freewheel.ad.AdManager
import javax.inject.Inject

class DebugPreferenceFragment : HiltPreferenceFragment() {
    @Inject
    lateinit var preferenceStorage: SettingsStore

    @Inject
    lateinit var pushNotificationHelper: PushNotificationTagsManager

    @Inject
    lateinit var configUtils: ConfigUtils

    /**
     * Set from the stored "crash" value in onViewCreated. The change listener declares its own
     * local of the same name, so toggling the switch never updates this field.
     */
    var crashEnabled: Boolean? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The file name must be set before addPreferencesFromResource, so that the inflated
        // preferences read and write that file.
        preferenceManager.sharedPreferencesName =
            requireContext().getString(tv.freewheel.ad.R.string.app_name)
        addPreferencesFromResource(R.xml.preference_settings)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ID arrives asynchronously, so the summary is filled only when the task succeeds; on
        // failure it keeps its XML value.
        FirebaseInstallations.getInstance().id.addOnSuccessListener { id ->
            findPreference<Preference>("firebaseInstallationId")?.summary = id
        }
        // Set current api sub domain from app settings
        findPreference<Preference>("pref_api_sub_domain")?.setDefaultValue(
            preferenceStorage.apiSubDomain2
        )

        // Set preference click listeners.
        findPreference<Preference>("design")?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                // This listener is attached only to "design", so the else branch is reached only
                // if it is set on another preference.
                when (it.key) {
                    "design" -> {
                        findNavController().navigate(R.id.settingsDesignFragment)
                        return@OnPreferenceClickListener true
                    }
                    else -> return@OnPreferenceClickListener false
                }
            }

        findPreference<Preference>("network")?.let { pref ->
            pref.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                findNavController().navigate(R.id.settingsNetworkFragment)
                return@OnPreferenceClickListener true
            }
        }

        findPreference<Preference>("authenticatedLiveStream")?.let { pref ->
            pref.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                findNavController().navigate(R.id.settingsAuthenticatedLiveStreamFragment)
                return@OnPreferenceClickListener true
            }
        }

        // Unique Device ID
        findPreference<Preference>("uniqueDeviceId")?.let { pref ->
            pref.summary = preferenceStorage.region
        }
        // FCM Token
        findPreference<Preference>("fcmToken")?.let { pref ->
            pref.summary = preferenceStorage.environment
        }

        findPreference<Preference>("subscriptionUrl")?.let { pref ->
            val region = preferenceStorage.region ?: ""
            // Each link in this chain can be null. When notifications or the endpoint is missing,
            // both the summary and the intent data become "".
            val twcNotifications = configUtils.config.configurations?.weather?.notifications
            val subscriptionFormat = twcNotifications?.endpoints?.subscriptionEndpoint
            val subscriptionUrl =
                if (twcNotifications != null && subscriptionFormat != null) {
                    // The arguments are, in order, the site code, the region (or "" when unset)
                    // and 3. The endpoint format must have matching placeholders.
                    String.format(
                        subscriptionFormat,
                        twcNotifications.androidSiteCode,
                        region,
                        3
                    )
                } else {
                    ""
                }
            pref.setSummary(subscriptionUrl)
            pref.intent?.data = Uri.parse(subscriptionUrl)
        }

        // Channel ID
        findPreference<Preference>("channelId")?.let { pref ->
            pref.summary = UAirship.shared().channel.id ?: ""
        }
        findPreference<Preference>("pushToken")?.let { pref ->
            pref.summary = UAirship.shared().pushManager.pushToken ?: ""
        }
        // GPP string
        findPreference<Preference>("IABGPP_HDR_GppString").let { pref ->
            pref?.summary = preferenceStorage.privacyString
        }
        // Tags
        findPreference<Preference>("tags")?.let { pref ->
            pref.summary = UAirship.shared().channel.tags.sorted().joinToString(", ")
        }
        // FreeWheel Version
        when (val adManager = AdManager.getInstance(requireContext())) {
            is AdManager -> findPreference<Preference>("pref_fw_version")?.let { pref ->
                pref.summary = adManager.adManagerVersion
            }
        }

        // Crash switch preference
        val crashTogglePref = findPreference<Preference>("crash") as SwitchPreference
        // The default is true when no value is stored yet.
        crashEnabled = preferenceManager.sharedPreferences?.getBoolean("crash", true)
        crashTogglePref.isChecked = crashEnabled!!
        crashTogglePref.setOnPreferenceChangeListener { _: Preference?, newValue ->
            val crashEnabled = newValue as Boolean
            if (crashEnabled) {
                Toast.makeText(
                    requireActivity(),
                    requireContext().getString(R.string.enabled_crash_reporting),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                Toast.makeText(
                    requireActivity(),
                    requireContext().getString(R.string.disabled_crash_reporting),
                    Toast.LENGTH_LONG
                ).show()
            }
            // Returning true lets the switch persist the new value under "crash"; the listener
            // itself only shows a toast.
            true
        }

        // Force Crash Listener
        findPreference<Preference>("forcecrash")?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                // Throwing from the click handler crashes the app. ForceCrashException extends
                // Throwable, not Exception, so catch (Exception) blocks do not catch it.
                throw ForceCrashException(it.context.getString(R.string.crash_exception_message))
            }

        // App Center Updates switch
        val appCenterUpdatesPreference =
            findPreference<SwitchPreference>("auto_update_check")
        // The value is mirrored into SettingsStore, and the shown state is read back from there
        // rather than from this fragment's preference file.
        appCenterUpdatesPreference?.let { preference ->
            preference.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, nValue ->
                preferenceStorage.isCheckForAppCenterUpdates = nValue as Boolean
                true
            }
            preference.isChecked = preferenceStorage.isCheckForAppCenterUpdates
        }

        // Onboarding Testing toggle
        val mNoOnboardingPref =
            findPreference<SwitchPreference>("pref_show_onboarding_for_testing")
        // Returning true keeps the new value, and a toast appears only when the toggle is turned
        // on.
        mNoOnboardingPref?.let { noOnboardingTogglePref ->
            noOnboardingTogglePref.onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { _, newValue ->
                    val show = newValue as Boolean
                    if (show) {
                        Toast.makeText(
                            activity,
                            getString(R.string.pref_show_onboarding_for_testing_description),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    true
                }
        }
    }

    internal class ForceCrashException(message: String?) : Throwable(message)

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
