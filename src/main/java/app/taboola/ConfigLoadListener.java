package app.taboola;

import errors.ConfigError;

/** Told when loading the Taboola configuration fails. */
public interface ConfigLoadListener {
    void onError(ConfigError configError);
}
