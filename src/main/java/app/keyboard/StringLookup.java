package app.keyboard;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/** Looks up a string by key. */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface StringLookup {
    /** Returns the string for the given key, or `null` if there is none. */
    @MainThread
    @Nullable
    String get(@NonNull String key);
}
