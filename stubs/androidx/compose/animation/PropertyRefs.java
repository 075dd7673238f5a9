// Stands for the Kotlin compiler's property-reference factory (Reflection.property1 over a
// PropertyReference1Impl) under the short name the Java preference classes call.
package androidx.compose.animation;

import reflect.PropertyRef;

public final class PropertyRefs {
    private PropertyRefs() {
    }

    public static PropertyRef<Object> create(Class<?> owner, String name, String signature, int flags) {
        return new PropertyRef<>(owner, name, signature, flags);
    }
}
