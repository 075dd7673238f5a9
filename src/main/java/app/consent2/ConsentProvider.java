/*
 * Contract for getting Location objects by default, for a given DefaultLocation or per Context,
 * and for querying and requesting consent state for a Context.
 */
package app.consent2;

import android.content.Context;

import app.config.DefaultLocation;
import app.media.Location;
import app.weather.LocationSettingsResolver;

public interface ConsentProvider {
    Location getConsentManagerFor(DefaultLocation defaultLocation);

    Location getDefaultConsentManager();

    Location getConsentManager(final Context context);

    boolean isInitialized(final Context context);

    boolean isConsentRequired(final Context context);

    boolean isGdprApplicable(final Context context);

    boolean hasConsent(final Context context);

    void requestConsent(
            final Context context,
            final LocationSettingsResolver launcher
    );
}
