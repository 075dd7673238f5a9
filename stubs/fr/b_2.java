// Stands for kotlin-reflect's CallerImpl.Method.BoundStatic (a caller of a static method with its
// first argument already bound) under the short name b_2.
package fr;

import java.lang.reflect.Method;

import kotlin.reflect.jvm.internal.calls.a_2;

public abstract class b_2 implements a_2<Method> {
}
