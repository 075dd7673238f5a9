// Stands for kotlin-reflect's descriptor-to-class helper (kotlin.reflect.jvm.internal.UtilKt) under
// the short name i_2: j(descriptor) is toJavaClass, handing on to the real function.
package er;

import kotlin.reflect.jvm.internal.UtilKt;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

public final class i_2 {
    private i_2() {
    }

    /** The Java class of the class descriptor, or null when it cannot be loaded. */
    public static Class<?> j(ClassDescriptor descriptor) {
        return UtilKt.toJavaClass(descriptor);
    }
}
