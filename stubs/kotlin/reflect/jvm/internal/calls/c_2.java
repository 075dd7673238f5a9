// Stands for kotlin-reflect's ValueClassAwareCaller under the short name c_2: it wraps a caller of a
// function whose parameters, receiver or result involve inline classes, keeping the function's
// descriptor and whether the call goes through the $default stub.
package kotlin.reflect.jvm.internal.calls;

import java.lang.reflect.Member;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

public final class c_2<M extends Member> implements a_2<M> {
    public final a_2<M> caller;
    public final CallableMemberDescriptor descriptor;
    public final boolean isDefault;

    public c_2(a_2<M> caller, CallableMemberDescriptor descriptor, boolean isDefault) {
        this.caller = caller;
        this.descriptor = descriptor;
        this.isDefault = isDefault;
    }
}
