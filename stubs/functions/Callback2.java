// Stands for Kotlin's Function1 (kotlin.jvm.functions.Function1) under the name the Hilt fragment bases
// use for a view binder (view) -> binding, e.g. FragmentSplashBinding::bind.
package functions;

import kotlin.jvm.functions.Function1;

public interface Callback2<P1, R> extends Function1<P1, R> {
}
