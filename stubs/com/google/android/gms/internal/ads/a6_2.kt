// Stands for a short-named helper object the screens call from the ads package (not in the real
// library under this name): g() is the app's lifecycle-aware lazy (core.extensions.lifecycleAwareLazy),
// e() tells whether an intent was opened from a push notification (it carries the push bundle);
// v is the attribute array of Media3's player control view, from the real library's R.
package com.google.android.gms.internal.ads

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import com.cylara.news.core.extensions.LifecycleAwareLazy
import com.cylara.news.core.extensions.lifecycleAwareLazy

object a6_2 {
    @JvmField
    val v: IntArray = androidx.media3.ui.R.styleable.PlayerControlView

    /** A lazy value made from [owner] and made again after its lifecycle is destroyed. */
    @JvmStatic
    fun <T> g(owner: LifecycleOwner, initializer: (LifecycleOwner) -> T): LifecycleAwareLazy<T> =
        owner.lifecycleAwareLazy(initializer)

    /** True when [intent] carries the push bundle ("push_notification_content"). */
    @JvmStatic
    fun e(intent: Intent?): Boolean = intent?.hasExtra("push_notification_content") == true
}
