/*
 * Each method does one fixed thing. Some cast their argument and call a single method on it, one
 * builds a fresh empty ArrayDeque, and the response and failure hooks do nothing. With no fields,
 * its two shared instances behave identically.
 */
package app.logging

import com.google.android.gms.internal.ads.go0
import com.google.android.gms.internal.ads.mx1
import com.google.android.gms.internal.ads.na0
import com.google.android.gms.internal.ads.yl2
import com.google.android.gms.internal.ads.zo0
import com.google.android.gms.internal.measurement.jc_2
import com.google.android.gms.internal.measurement.kc_2
import com.google.gson.internal.ObjectConstructor
import java.util.ArrayDeque
import net.NetworkCall
import net.ResponseListener
import okhttp3.Response
import providers.ValueProvider

// Stateless implementation shared by several unrelated callback interfaces.
class PoolFactory() : mx1<Any?>, yl2<Any?>, go0, ObjectConstructor<Any>, ValueProvider, ResponseListener {

    constructor(ignored: Any?) : this()

    /**
     * Throws if o is null or not a zo0.
     */
    override fun zza_5(o: Any?) {
        (o as zo0).zzb()
    }

    override fun zza(): Any? {
        return (kc_2.b.get() as jc_2).zza()
    }

    override fun validateResponse(call: NetworkCall, response: Response) {
        // Every response is accepted as is.
    }

    /**
     * Returns a new empty deque on every call, so no two callers ever share one.
     */
    override fun construct(): Any {
        return ArrayDeque<Any>()
    }

    override fun zza(e: Throwable?) {
        // Failures are ignored.
    }

    override fun zzb(o: Any?) {
        (o as na0).destroy()
    }

    companion object {
        @JvmField
        val INSTANCE = PoolFactory()

        @JvmField
        val ALT_INSTANCE = PoolFactory()
    }
}
