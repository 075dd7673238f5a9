/*
 * Acts as a MemberScope with no members: every lookup by name returns an empty list or null, and g
 * returns an empty collection unless a subclass overrides it.
 */
package app.scope

import callback.Callback2
import gs.e_2
import kr.d_2
import kr.f_2
import app.scope.c_2
import kotlin.reflect.jvm.internal.impl.descriptors.g_2
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.utils.FunctionsKt

abstract class EmptyMemberScope : MemberScope {
    /**
     * b and d ask g for one kind filter each and keep the names of the g_2 entries, deduplicated
     * in order. With this class's own empty g, both give empty sets.
     */
    override fun b(): Set<e_2> = g(c_2.p, FunctionsKt.a).filterIsInstance<g_2>().mapTo(LinkedHashSet()) { it.name }

    override fun d(): Set<e_2> = g(c_2.q, FunctionsKt.a).filterIsInstance<g_2>().mapTo(LinkedHashSet()) { it.name }

    override fun a(name: e_2, location: NoLookupLocation): Collection<g_2> = emptyList()

    override fun c(name: e_2, location: NoLookupLocation): Collection<Nothing> = emptyList()

    override fun e(name: e_2, location: NoLookupLocation): d_2? = null

    override fun f(): Set<e_2>? = null

    override fun g(kindFilter: c_2, nameFilter: Callback2<e_2, Boolean>): Collection<f_2> = emptyList()
}
