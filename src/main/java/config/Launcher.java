/*
 * Holds a host and a callback that receives a context and a RequestBundle. The loader and fallback
 * lookup fields start out null and are public for assignment.
 */
package config;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import app.keyboard.StringLookup;

import navigation.SourceProvider;

import hosting.Host;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class Launcher {
    public SourceProvider loader;
    public StringLookup fallbackListener;
    public final Host host;
    public final Launcher.Callback callback;

    public Launcher(@NonNull Host host, @NonNull Callback callback) {
        this.host = host;
        this.callback = callback;
    }

    public interface Callback {
        void onReady(@NonNull Context context, @NonNull RequestBundle bundle);
    }
}
