/*
 * LoadCallback keeps one integer kind, set at construction, and three untyped slots (value, owner,
 * extra) whose contents depend on that kind. Kind 1 holds a map that register fills. Kind 2 makes
 * zza_5 install a new JS engine on the owner under its lock. Any other kind makes zza_5 write a
 * parcel to a service. Every cast assumes the slots were filled by the constructor for that kind.
 */
package app.ads.engine

import android.os.Parcel

import com.adobe.marketing.mobile.media.internal.f1_2
import com.google.android.gms.ads.internal.util.zze
import com.google.android.gms.internal.ads.ai1
import com.google.android.gms.internal.ads.ev
import com.google.android.gms.internal.ads.fv
import com.google.android.gms.internal.ads.h20
import com.google.android.gms.internal.ads.i30
import com.google.android.gms.internal.ads.j20
import com.google.android.gms.internal.ads.mu_2
import com.google.android.gms.internal.ads.of_2
import com.google.android.gms.internal.ads.pm_2
import com.google.android.gms.internal.ads.r30
import com.google.android.gms.internal.ads.sm1
import com.google.android.gms.internal.ads.z60

import java.util.HashMap

import app.di.ViewModelComponentBuilder

class LoadCallback : z60, ai1 {

    // Selects which behaviour zza_5 performs.
    val kind :Int
    var value : Any? = null
    var owner :Any? = null
    var extra :Any? = null

    constructor(
        classifierDescriptor : ViewModelComponentBuilder,
        arguments : List<*>,
        result : LoadCallback?
    ) : super(){
        // This constructor always sets kind 4 and stores the builder in value, the argument list
        // in extra and the other callback in owner.
        kind = 4
        value = classifierDescriptor
        extra = arguments
        owner = result
    }

    constructor(engine : Any?,
       target : Any?,
         inputTensorInfos : Int,
         inputTensorIndices : Any?) : super(){

        // Here kind comes straight from the caller, so the caller chooses which zza_5 branch runs.
        kind = inputTensorInfos
        owner = engine
        value = target
        extra = inputTensorIndices
    }
    constructor(inputTensorInfos : Int) {
        kind = inputTensorInfos

        // Only kind 1 keeps a registry map in value.
        if (inputTensorInfos == 1) {
            // Every other kind leaves value null, so register works only on kind 1.
            value = HashMap<Any,Any>()
        }
    }

    /**
     * Only the first entry for each key a is kept. If two entries both have a = 3, the second is
     * ignored.
     */
    fun register(entry : f1_2) {
        if ((value as MutableMap<Int,f1_2>).containsKey((entry).a)){
            return
        }
        (value as MutableMap<Int,f1_2>)[(entry).a] = entry
    }


    override fun zza_5(input: Any?) {

        when (kind){
            2 -> {
                input as mu_2
                zze.zza("loadNewJavascriptEngine (success): Trying to acquire lock")
                // The engine reset, the swap and the report all happen while holding owner's a.
                synchronized((owner as fv).a) {
                    zze.zza("loadNewJavascriptEngine (success): Lock acquired")
                    (owner as fv).i = 0
                    // f() is called on the previous engine only when it is a different instance,
                    // so loading the same engine again never marks it.
                    if ((owner as fv).h != null && value as ev !== (owner as fv).h) {
                        zze.zza("New JS engine is loaded, marking previous one as destroyable.")
                        (owner as fv).h!!.f()
                    }
                    (owner as fv).h = value as ev
                    // The load event is marked and reported only when the flag reads true and e is
                    // set.
                    if ((pm_2.d.d()) as Boolean
                            && (owner as fv).e != null) {
                        val loadEvent = (extra as sm1)
                        loadEvent.zzf(true)
                        ((owner as fv).e)!!.b(loadEvent.zzl())
                    }
                }
                zze.zza("loadNewJavascriptEngine (success): Lock released")
            }
            else -> {
                val loader = owner as j20
                val service = input as i30
                val h = loader as h20

                // An r30 is built from h's a and b and written first, then value and extra as
                // strings, and the parcel is sent with code 2.
                val r30 = r30(h.a, h.b)
                val valueString = value as String?
                val extraString = extra as String?

                val parcel: Parcel = service.zza()

                of_2.f(parcel, r30)
                parcel.writeString(valueString)
                parcel.writeString(extraString)
                service.zzbi(2, parcel)
            }
        }
    }

}
