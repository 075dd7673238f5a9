// Stands for kotlin-reflect's Caller (the object that calls a function's JVM member, internal to
// kotlin-reflect) under the short name a_2, typed by the member it calls.
package kotlin.reflect.jvm.internal.calls;

import java.lang.reflect.Member;

public interface a_2<M extends Member> {
}
