// Stands for Kotlin's Function0 (kotlin.jvm.functions.Function0) under the name the location
// settings interface (app.weather.LocationSettingsResolver) uses for a no-argument callback.
package app.ui.callbacks;

import kotlin.jvm.functions.Function0;

public interface Callback<R> extends Function0<R> {
}
