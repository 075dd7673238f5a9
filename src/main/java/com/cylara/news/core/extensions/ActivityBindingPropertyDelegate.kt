/*
 * Inflates a view binding when the activity's lifecycle reaches ON_CREATE, installs its root as
 * the content view, and drops it at ON_DESTROY. The delegate registers itself as an observer when
 * it is constructed, so it has to exist before the activity is created; getValue just returns
 * whatever binding is current.
 */
package com.cylara.news.core.extensions

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

@StabilityInferred(parameters = 0)
class ActivityBindingPropertyDelegate<T : ViewBinding>(
    val activity: AppCompatActivity,
    val viewInflater: (LayoutInflater) -> T
) : ReadOnlyProperty<AppCompatActivity, T>, LifecycleEventObserver {
    /**
     * Stays null until ON_CREATE runs the inflater, and is set back to null at ON_DESTROY.
     */
    var binding: T? = null

    init {
        activity.lifecycle.addObserver(this)
    }

    override fun getValue(thisRef: AppCompatActivity, property: KProperty<*>): T {
        // Returns whatever is currently bound, which is null outside ON_CREATE..ON_DESTROY.
        @Suppress("UNCHECKED_CAST")
        return binding as T
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                binding = viewInflater(activity.layoutInflater)
                activity.setContentView(binding!!.root)
            }
            Lifecycle.Event.ON_DESTROY -> {
                binding = null
                source.lifecycle.removeObserver(this)
            }
            else -> Unit
        }
    }
}
