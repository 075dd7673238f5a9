package com.cylara.news.core.extensions

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

/** Extra a notification tap puts on the activity intent (NotificationListener). */
private const val PUSH_NOTIFICATION_CONTENT = "push_notification_content"

/** True while the intent still carries the content of the push notification that opened it. */
fun Intent.isPushNotificationIntent(): Boolean = hasExtra(PUSH_NOTIFICATION_CONTENT)

/**
 * A view binding for this fragment's view, bound on first read and dropped with the view (see
 * FragmentViewBindingPropertyDelegate).
 */
fun <T : ViewBinding> Fragment.viewBindingDelegate(
    viewBinder: (View) -> T,
    destroyCallback: ((T) -> Unit)? = null
): FragmentViewBindingPropertyDelegate<T> = FragmentViewBindingPropertyDelegate(this, viewBinder, destroyCallback)

/**
 * A lazy value made from this owner (a fragment's view lifecycle owner) and made again after that
 * lifecycle is destroyed (see LifecycleAwareLazy).
 */
fun <T> LifecycleOwner.lifecycleAwareLazy(initializer: (LifecycleOwner) -> T): LifecycleAwareLazy<T> =
    LifecycleAwareLazy(this, initializer)
