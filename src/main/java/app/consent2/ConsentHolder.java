/*
 * Holds one process-wide, mutable Location in a static field, null until assigned.
 */
package app.consent2;

import androidx.compose.runtime.internal.StabilityInferred;

import app.media.Location;

@StabilityInferred(parameters = 0)
public final class ConsentHolder {
    public static Location consentManager;
}
