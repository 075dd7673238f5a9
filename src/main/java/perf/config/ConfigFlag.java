/*
 * Base for typed config flags; each name lookup returns null unless a subclass overrides it.
 */
package perf.config;

import androidx.annotation.Nullable;

public abstract class ConfigFlag<T> {

    @Nullable
    public String getTargetClassName() {
        return null;
    }

    @Nullable
    public String getFallbackName() {
        return null;
    }


    @Nullable
    public String getRemoteKey() {
        return null;
    }
}
