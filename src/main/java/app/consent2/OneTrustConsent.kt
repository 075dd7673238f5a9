package app.consent2

import android.content.Context
import logging.Logger2
import app.prefs.SettingsStore
import com.criteo.publisher.Criteo
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.Public.Response.OTResponse

/**
 * Utility class to access consent via OneTrust SDK.
 */
class OneTrustConsent(
    private val context: Context,
    private val environment: SettingsStore,
    private val language: String
) {
    /**
     * Flag indicating if consent was successfully initialized or not.
     */
    private var initialized: Boolean = false

    /**
     * Counts failed starts across calls and is never reset, so one instance makes at most three
     * start attempts in total.
     */
    private var retryCount = 0

    /**
     * Initialize the OneTrust SDK.
     * 
     * @param domain The OneTrust domain ID.
     */
    fun initSdk(domain: String) {
        // If already initialized, then return.
        if (initialized) return

        // Extract identifier from the supplied domain based on the modes.
        val prod = environment.isUseOneTrustDevEnv
        val suffix = "-test"
        val postfix = if (prod) suffix else ""
        // Stripping the suffix first stops it being doubled: "abc-test" becomes "abc" with the
        // flag off and stays "abc-test" with it on.
        val domainId = "${domain.removeSuffix(suffix)}$postfix"
        Logger2.log(
            "Environment - %s, Identifier - %s", if (environment.isUseOneTrustDevEnv) "Test" else "Prod",
            domainId
        )
        val callback = object : OTCallback {
            override fun onFailure(errorResponse: OTResponse) {
                Logger2.log(errorResponse.toString())

                // Retry initialization on failures.
                if (retryCount++ < 2) {
                    // The retry re-enters initSdk, which builds a new SDK instance and callback;
                    // it stops early if a success has already set initialized.
                    initSdk(domain)
                }
            }

            override fun onSuccess(successResponse: OTResponse) {
                Logger2.log(successResponse.toString())
                // Only this callback sets the flag, so calls made before a success still run a
                // full start.
                initialized = true
            }
        }

        val sdkInstance = OTPublishersHeadlessSDK(context)

        /* Arguments for starting the headless OT SDK:
         *  1. "cdn.cookielaw.org" (This value remains constant)
         *  2. Identifier (computed above)
         *  3. Language (passed to the constructor)
         *  4. null
         *  5. Callback for the response
         */
        sdkInstance.startSDK(
            "cdn.cookielaw.org",
            domainId,
            language,
            null,
            callback
        )

        // Access the consent status of the US privacy group SPD_BG.
        val status = sdkInstance.getConsentStatusForGroupId("SPD_BG")

        // Update Criteo's US privacy opt-out.
        Criteo.getInstance().setUsPrivacyOptOut(status == 0)
    }
}
