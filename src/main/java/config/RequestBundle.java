/*
 * Immutable set of values that Launcher.Callback.onReady receives: host, source provider and
 * ForegroundTracker are required, while the listener provider and string fallback may be null.
 * Each getter returns its field unchanged.
 */
package config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import app.keyboard.StringLookup;
import app.keyboard.ValueProvider;
import app.lifecycle.ForegroundTracker;

import navigation.SourceProvider;

import hosting.Host;

import events.Listener;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class RequestBundle {

    /**
     * May be null, so results of getListener need a null check before use.
     */
    @Nullable
    public final ValueProvider<Listener> listener;

    /**
     * Also nullable, and returned as-is by getFallback.
     */
    @Nullable
    public final StringLookup fallback;

    @NonNull
    public final Host host;

    @NonNull
    public final SourceProvider sourceProvider;

    @NonNull
    public final ForegroundTracker decoderFactory;

    public RequestBundle(@NonNull Host host, @NonNull SourceProvider sourceProvider, @NonNull ForegroundTracker decoderFactory, @Nullable ValueProvider<Listener> listener, @Nullable StringLookup fallback) {

        this.host = host;
        this.sourceProvider = sourceProvider;
        this.decoderFactory = decoderFactory;
        this.listener = listener;
        this.fallback = fallback;
    }

    @Nullable
    public final StringLookup getFallback() {
        return fallback;
    }

    @NonNull
    public final ForegroundTracker getDecoderFactory() {
        return decoderFactory;
    }

    @NonNull
    public final SourceProvider getSourceProvider() {
        return sourceProvider;
    }

    @NonNull
    public final Host getHost() {
        return host;
    }

    @Nullable
    public final ValueProvider<Listener> getListener() {
        return listener;
    }
}
