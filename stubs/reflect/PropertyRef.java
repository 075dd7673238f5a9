// Stands for Kotlin's property reference (kotlin.jvm.internal.PropertyReference1Impl, a KProperty)
// under the name the Java preference classes use for their delegate property table.
package reflect;

import kotlin.jvm.internal.PropertyReference1Impl;

public class PropertyRef<V> extends PropertyReference1Impl {
    public PropertyRef(Class<?> owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
