// Stands for Hilt's EntryPoints lookup (dagger.hilt.android.EntryPointAccessors) under the short
// name the first commit's code calls: the entry point of the application's component.
package util;

import android.content.Context;

import dagger.hilt.android.EntryPointAccessors;

public final class EntryPointLookup {
    private EntryPointLookup() {
    }

    public static <T> T get(Context context, Class<T> entryPoint) {
        return EntryPointAccessors.fromApplication(context, entryPoint);
    }
}
