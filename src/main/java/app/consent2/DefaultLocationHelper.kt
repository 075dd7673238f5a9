/*
 * Answers the app's location questions by checking the device's location providers and its fine
 * and background location permissions, and builds fixed Location2 values. isGdprApplicable,
 * isConsentRequired, hasConsent and requestConsent all depend on isInitialized, the fine-location
 * check. No method keeps state between calls.
 */
package app.consent2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.config.DefaultLocation
import logging.Logger2
import app.media.Location as Location2
import app.weather.LocationSettingsResolver
import com.nbcuni.telemundostation.houston.R

class DefaultLocationHelper: app.location.LocationHelper {

    override fun isGdprApplicable(context: Context): Boolean {
        // If no location service is found, then this device doesn't support location service.
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return false
        var gpsEnabled = false
        // Each provider is read in its own try block. If one throws, that provider is logged and
        // counted as off, and the other provider's result still counts.
        try {
            gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (ex: Exception) {
            Logger2.error(ex, "GPS provider not permitted")
        }

        var networkEnabled = false
        try {
            networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (ex: Exception) {
            Logger2.error(ex, "Network provider not permitted")
        }
        // The result is true only with fine permission granted and at least one provider on. For
        // example, granted with GPS off and network on gives true.
        return isInitialized(context) && (gpsEnabled || networkEnabled)
    }

    override fun getDefaultConsentManager(): Location2 =
        Location2(
            "Test Location 0",
            2,
            -69.13,
            13.61,
            "Antarctica",
            "999999",
            "",
            "AR",
            true,
            true,
            true,
            false,
            true,
            false
        )

    override fun isInitialized(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /**
     * The fields are fixed on every call except the name, which comes from the your_location
     * resource and so follows the context's locale.
     */
    override fun getConsentManager(context: Context): Location2 =
        Location2(
            "TwcLocation 1",
            0,
            0.0,
            0.0,
            context.getString(R.string.your_location),
            "",
            "",
            "",
            false,
            false,
            false,
            false,
            false,
            false
        )

    /**
     * A null location gives coordinates 0.0 and an empty name and postal code. The result is
     * declared nullable, but this body never returns null.
     */
    override fun getConsentManagerFor(location: DefaultLocation?): Location2? = Location2(
                "TwcLocation 2",
                1,
                location?.latitude ?: 0.0,
                location?.longitude ?: 0.0,
                location?.name ?: "",
                location?.postalCode ?: "",
                "",
                "",
                false,
                false,
                false,
                true,
                true,
                false
        )

    /**
     * This needs both the hasConsent grant and isGdprApplicable, which itself needs fine
     * permission and an enabled provider.
     */
    override fun isConsentRequired(context: Context): Boolean {
        return hasConsent(context) && isGdprApplicable(context)
    }

    /**
     * From Android 10 (Q) on, background location is a separate permission. Earlier versions use
     * the fine-location check instead.
     */
    override fun hasConsent(context: Context): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED
        } else {
            isInitialized(context)
        }

    override fun requestConsent(context: Context, locationSettingsResolver: LocationSettingsResolver) {
        // Nothing happens unless the provider and permission checks all pass. When they do, the
        // resolver gets dismissRationale first and then onPermissionDenied.
        if (isGdprApplicable(context)) {
            // Check consented?
            if (isInitialized(context) && hasConsent(context)) {
                // Release the wait on resolver.
                locationSettingsResolver.dismissRationale()
                locationSettingsResolver.onPermissionDenied()
            }
        }
    }
}
