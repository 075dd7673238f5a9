/*
 * Binds a fragment's existing view on the first property read and caches that binding until the
 * view lifecycle ends. getValue builds the binding from requireView, so reading it while the
 * fragment has no view throws. After binding, the delegate observes the view lifecycle. ON_DESTROY
 * runs the optional callback once, clears the binding and unregisters, so the next read binds the
 * next view.
 */
package com.cylara.news.core.extensions

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

@StabilityInferred(parameters = 0)
class FragmentViewBindingPropertyDelegate<T : ViewBinding>(
    val fragment: Fragment,
    val viewBinder: (View) -> T,
    private var destroyCallback: ((T) -> Unit)? = null
) : ReadOnlyProperty<Fragment, T>, LifecycleEventObserver {
    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return binding ?: viewBinder(thisRef.requireView()).also {
            binding = it
            fragment.viewLifecycleOwner.lifecycle.addObserver(this)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            destroyCallback?.invoke(binding!!)
            destroyCallback = null
            binding = null
            source.lifecycle.removeObserver(this)
        }
    }
}
