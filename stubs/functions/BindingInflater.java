// Stands for Kotlin's Function3 (kotlin.jvm.functions.Function3) under the name the Hilt fragment bases
// use for a view-binding inflater (LayoutInflater, parent, attachToParent) -> binding, e.g.
// FragmentSplashBinding::inflate.
package functions;

import kotlin.jvm.functions.Function3;

public interface BindingInflater<P1, P2, P3, R> extends Function3<P1, P2, P3, R> {
}
