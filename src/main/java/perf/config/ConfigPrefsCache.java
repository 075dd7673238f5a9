/*
 * Caches config values in SharedPreferences, which are loaded asynchronously. While prefs is
 * unset, each put method asks initPrefs to schedule loading on the executor with the application
 * context. If prefs is still null right after that, the write is dropped. Doubles are stored as
 * their raw long bits.
 */
package perf.config;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.concurrent.ExecutorService;

import logging.Logger2;
import sdk.ApplicationHolder;

@VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
public final class ConfigPrefsCache {

  public static final Logger2 logger = Logger2.getInstance();

  public final ExecutorService executor;
  /**
   * Volatile, so writer threads see it once it is assigned, without taking a lock.
   */
  public volatile SharedPreferences prefs;

  public static ConfigPrefsCache instance;

  @VisibleForTesting
  public ConfigPrefsCache(ExecutorService executorService) {
    this.executor = executorService;
  }

  @Nullable
  public static Context getAppContext() {
    // this might throw IllegalStateException
    try {
      // The first call is only a probe; an IllegalStateException means no application is available
      // yet, so null is returned.
      ApplicationHolder.getInstance();
    } catch (IllegalStateException e) {
      return null;
    }

    ApplicationHolder holder = ApplicationHolder.getInstance();
    holder.ensureActive();
    return holder.applicationContext;
  }

  public final synchronized void initPrefs(Context context) {

    // A null context, which getAppContext returns early in startup, makes this call do nothing.
    if (context == null) {
      return;
    }

    // Loading is scheduled but not awaited, so prefs can still be null when this returns.
    if (prefs == null) {
      // Initialization runs on the executor.
      executor.execute(new androidx.media3.exoplayer.audio.e_2(2, this, context));
    }
  }

  public final void putLongConfig(long value, String key) {
    if (prefs == null) {
      initPrefs(getAppContext());
      // Because loading is asynchronous, writes made before it finishes are lost.
      if (prefs == null) {
        return;
      }
    }
    prefs.edit().putLong(key, value).apply();
  }

  public final void putDoubleConfig(String key, double value) {
    if (prefs == null) {
      initPrefs(getAppContext());
      if (prefs == null) {
        return;
      }
    }
    // Raw bits preserve the exact double; for example, 1.0 is stored as the long
    // 0x3FF0000000000000.
    prefs.edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
  }

  public final void putStringConfig(String key, String value) {
    if (prefs == null) {
      initPrefs(getAppContext());
      if (prefs == null) {
        return;
      }
    }
    // A null value removes the key rather than storing anything.
    if (value == null) {
      prefs.edit().remove(key).apply();
    } else {
      androidx.compose.material3.c_2.d(prefs, key, value);
    }
  }

  public final void putBooleanConfig(String key, boolean value) {
    if (prefs == null) {
      initPrefs(getAppContext());
      if (prefs == null) {
        return;
      }
    }
    prefs.edit().putBoolean(key, value).apply();
  }
}
