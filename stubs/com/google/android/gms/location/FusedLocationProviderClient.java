// Stand-in for Google Play services location's FusedLocationProviderClient (see Priority.java):
// current locations and location updates from Android's LocationManager, through the provider
// that answers each request's priority.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    /** The listeners feeding each PendingIntent's updates, kept for removeLocationUpdates. */
    private static final Map<PendingIntent, LocationListener> UPDATES = new HashMap<>();

    private final Context context;
    private final LocationManager locationManager;

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * One fresh location from the priority's provider: a recent known one at once, else the next
     * it reports; null when the provider is off. Fails with SecurityException without permission.
     */
    public Task<Location> getCurrentLocation(int priority, CancellationToken token) {
        TaskCompletionSource<Location> source = new TaskCompletionSource<>();
        android.os.CancellationSignal signal = new android.os.CancellationSignal();
        if (token != null) {
            token.onCanceledRequested(signal::cancel);
        }
        try {
            LocationManagerCompat.getCurrentLocation(locationManager, Priority.provider(locationManager, priority),
                    signal, ContextCompat.getMainExecutor(context), source::trySetResult);
        } catch (SecurityException | IllegalArgumentException e) {
            source.trySetException(e);
        }
        return source.getTask();
    }

    /**
     * Sends [callbackIntent] a LocationResult for every location the request's provider reports,
     * at most every fastest interval and after a move of the smallest displacement.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, PendingIntent callbackIntent) {
        removeListener(callbackIntent);
        LocationListener listener = location -> {
            try {
                callbackIntent.send(context, 0, new Intent().putExtra(LocationResult.EXTRA_LOCATION_RESULT,
                        LocationResult.create(Collections.singletonList(location))));
            } catch (PendingIntent.CanceledException cancelled) {
                removeListener(callbackIntent);
            }
        };
        try {
            locationManager.requestLocationUpdates(Priority.provider(locationManager, request.getPriority()),
                    request.getFastestInterval(), request.getSmallestDisplacement(), listener, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            return Tasks.forException(e);
        }
        synchronized (UPDATES) {
            UPDATES.put(callbackIntent, listener);
        }
        return Tasks.forResult(null);
    }

    /** Stops the updates requestLocationUpdates started for [callbackIntent]. */
    public Task<Void> removeLocationUpdates(PendingIntent callbackIntent) {
        removeListener(callbackIntent);
        return Tasks.forResult(null);
    }

    private void removeListener(PendingIntent callbackIntent) {
        LocationListener listener;
        synchronized (UPDATES) {
            listener = UPDATES.remove(callbackIntent);
        }
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
    }
}
