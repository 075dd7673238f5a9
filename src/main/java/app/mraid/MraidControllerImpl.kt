/*
 * Implements several unrelated interfaces in one class and picks each method's behavior from the
 * kind code and the single target object fixed by its constructors. A w82 gives kind 3 and an lj2
 * gives kind 5. A styler map gives kind 7. The kind-only constructor stores a set for kind 9 and
 * MraidState.LOADING for any other kind, and the generic constructor takes both values directly.
 * Apart from zza_5, the methods that use target cast it without checking kind, so calling one on
 * an instance built for another kind throws ClassCastException.
 */
package app.mraid

import android.content.res.Configuration
import android.os.Bundle
import android.webkit.WebViewClient
import app.map.overlay.DataEnvelope
import app.map.overlay.FeatureSource
import app.map.overlay.OverlayStyler
import app.util2.Utils
import com.criteo.publisher.adview.MraidState
import com.google.android.gms.internal.ads.ah0
import com.google.android.gms.internal.ads.gd1
import com.google.android.gms.internal.ads.ke0
import com.google.android.gms.internal.ads.lh1
import com.google.android.gms.internal.ads.lj2
import com.google.android.gms.internal.ads.q40
import com.google.android.gms.internal.ads.qb0
import com.google.android.gms.internal.ads.u82
import com.google.android.gms.internal.ads.u91
import com.google.android.gms.internal.ads.w82
import com.google.android.gms.internal.ads.xi2
import com.google.android.gms.internal.ads.zg0
import com.mapbox.mapboxsdk.maps.Style
import com.weather.pangea.internal.Preconditions
import com.weather.pangea.model.overlay.Overlay
import com.weather.pangea.model.overlay.OverlayGroup
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.WeakHashMap
import javax.crypto.NoSuchPaddingException
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor
import kr.a
import kr.f
import kr.g
import kr.i
import xs.H0
import xs.b
import xs.r_2

class MraidControllerImpl : MraidController, q40, u91, u82, gd1, et.a_2.c_2 {

    /**
     * Chooses the behavior together with target; it is never changed after construction.
     */
    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    constructor(factory: w82) {
        kind = 3
        target = factory
    }

    constructor(owner: lj2) {
        kind = 5
        target = owner
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 9 keeps a set, every other kind starts in the loading state
        target = if (kind != 9) MraidState.LOADING else LinkedHashSet<Any>()
    }

    constructor(stylerMap: Map<*, *>) {
        kind = 7
        // The null check runs first, and the map is then wrapped in a standard unmodifiable view:
        // callers cannot change it through this object, but changes to the passed map still show
        // through.
        target = Collections.unmodifiableMap(Preconditions.checkNotNull(stylerMap, "stylerMap cannot be null"))
    }

    override fun zza_5(value: Any?) {
        when (kind) {
            // Only kind 4 acts here, and then target must be an xi2 and value a ke0.
            4 -> {
                val receiver = value as ke0
                receiver.g((target as xi2).f)
            }
            else -> {
                // Nothing to do for the other kinds
            }
        }
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun zza(input: String): Any? {
        return (target as w82).f(input, null)
    }

    override fun zza() {
        // Locks on the target, the same lock zzb holds, so clearing w cannot interleave with zzb's
        // replacement.
        synchronized(target as lh1) {
            (target as lh1).w = null
        }
    }

    /**
     * For each supertype reached through g().i(), keeps the descriptor the customizer returns.
     * Supertypes whose classifier is not a kr.b_2, or that map to null, are skipped, and the
     * result may be empty.
     */
    override fun b(current: Any?): Iterable<*> {
        val customizer = target as JvmBuiltInsCustomizer
        val classDescriptor: kr.d_2 = current as kr.b_2
        val supertypes: Collection<r_2> = classDescriptor.g().i()
        val result = ArrayList<LazyJavaClassDescriptor>()
        for (supertype in supertypes) {
            val classifier = supertype.H0().b()
            var javaDescriptor: LazyJavaClassDescriptor? = null
            val original = classifier?.a()
            val superClass = original as? kr.b_2
            if (superClass != null) {
                javaDescriptor = customizer.f(superClass)
            }
            if (javaDescriptor != null) {
                result.add(javaDescriptor)
            }
        }
        return result
    }

    /**
     * Left empty, so configuration changes forwarded by MraidWebView have no effect here.
     */
    override fun onNewConfiguration(newConfig: Configuration?) {
    }

    override fun onClose() {
    }

    override fun f(client: qb0) {
        client.Q1(target as Bundle)
    }

    override fun setWebViewClient(client: WebViewClient) {
    }

    /**
     * Valid only when target holds an MraidState, as after the kind-only constructor with any kind
     * but 9.
     */
    override fun getCurrentState(): MraidState {
        return target as MraidState
    }

    /**
     * Restyles every dirty overlay that has a rendered envelope, recursing into groups.
     * Returns true when at least one overlay was updated.
     */
    fun updateDirtyOverlays(
        overlays: List<Overlay>,
        style: Style,
        envelopes: WeakHashMap<Overlay, DataEnvelope>,
        source: FeatureSource
    ): Boolean {
        // Walks only this level; nested groups are handled by the recursive call below.
        val iterator = overlays.iterator()
        var updated = false
        while (iterator.hasNext()) {
            val overlay = iterator.next()
            if (overlay.isDirty) {
                // Dirty overlays without an envelope are skipped and stay dirty, so a later pass
                // can still update them.
                val envelope = envelopes[overlay]
                if (envelope != null) {
                    if (overlay is OverlayGroup) {
                        @Suppress("UNCHECKED_CAST")
                        updateDirtyOverlays(overlay.overlays as List<Overlay>, style, envelopes, source)
                    } else {
                        // Looks up the exact runtime class, not a supertype. A class with no
                        // styler yields null, and the cast then throws.
                        val styler = (target as Map<*, *>)[overlay.javaClass] as OverlayStyler
                        val feature = envelope.feature
                        if (feature != null) {
                            // The old feature is removed before the new one is built, so the
                            // source never holds both at once.
                            source.features.remove(feature)
                        }
                        envelope.feature = Utils.overlayToStyledFeature(overlay)
                        // The new feature is added to the source only while the envelope's
                        // container has a parent; otherwise it is kept on the envelope alone.
                        if (envelope.container.parent != null) {
                            source.addFeature(envelope.feature)
                        }
                        styler.updateStyling(overlay, envelope.layer, style)
                    }
                    // Groups and leaves alike are cleared after processing. Example: a dirty group
                    // with an envelope that holds one dirty leaf restyles that leaf, clears both,
                    // and returns true.
                    overlay.clearDirty()
                    updated = true
                }
            }
        }
        return updated
    }

    override fun zzb(value: Any?) {
        val owner = target as lh1
        val result = value as zg0
        synchronized(owner) {
            // Any previous value gets b() before it is replaced, all inside the lock.
            val previous = owner.w
            if (previous != null) {
                previous.b()
            }
            owner.w = result
            val listener = result.j
            if (listener != null) {
                listener.X(owner)
            }
            owner.f.r(ah0(result, owner, owner.f, owner.h))
            // a() is called last, after the new value and its wrapper are registered, and still
            // under the lock.
            result.a()
        }
    }
}
