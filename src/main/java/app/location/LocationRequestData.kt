package app.location

import com.google.android.gms.tasks.CancellationTokenSource

/**
 * One request for the device's current location: its token cancels the fused-location lookup, and
 * the resolver cancels it once the position has been stored.
 */
class LocationRequestData : CancellationTokenSource()
