/*
 * Stores an integer type and two untyped slots, and each method casts the slots to what the
 * matching constructor stored, so a method works only on instances built for it. The largest path,
 * a, scans a window after input.d for 442 pack headers and compares their timestamps with a
 * target, returning one of several g0_2 results. Type 6 instances hold a name-to-handler map plus
 * a fallback, which evaluate dispatches commands through. Other methods forward a failure to a
 * measurement service, pass a name and Bundle to qb0, or report an error to a listener.
 */
package ps.extractor

import android.os.Bundle

import com.google.android.gms.internal.ads.dm1
import com.google.android.gms.internal.ads.fm1
import com.google.android.gms.internal.ads.gd1
import com.google.android.gms.internal.ads.go0
import com.google.android.gms.internal.ads.h0
import com.google.android.gms.internal.ads.k0_2
import com.google.android.gms.internal.ads.mj2
import com.google.android.gms.internal.ads.q40
import com.google.android.gms.internal.ads.qb0
import com.google.android.gms.internal.ads.ql1
import com.google.android.gms.internal.ads.t7_2
import com.google.android.gms.internal.ads.u7_2
import com.google.android.gms.internal.ads.vr1
import com.google.android.gms.internal.ads.wq1
import com.google.android.gms.internal.ads.zzfio
import com.google.android.gms.internal.measurement.a0_2
import com.google.android.gms.internal.measurement.b0
import com.google.android.gms.internal.measurement.e0_2
import com.google.android.gms.internal.measurement.g0_2
import com.google.android.gms.internal.measurement.l0_2
import com.google.android.gms.internal.measurement.m0_2
import com.google.android.gms.internal.measurement.n5
import com.google.android.gms.internal.measurement.p0_2
import com.google.android.gms.internal.measurement.p_2
import com.google.android.gms.internal.measurement.s4_2
import com.google.android.gms.internal.measurement.s_2
import com.google.android.gms.internal.measurement.v_2
import com.google.android.gms.internal.measurement.x_2
import com.google.android.gms.internal.measurement.zzbv
import com.urbanairship.http.SuspendingRequestSession

import common.TriggerRegistration
import network.toSuspendingRequestSession
import app.remoteconfig.RemoteConfigManager2

import java.util.ArrayList
import java.util.HashMap

/**
 * Holds two values whose meaning depends on [type].
 */
class PsSeekMultiplexer : h0, q40, go0, gd1 {
    /**
     * Set by every constructor; zza_5 acts only when it is 4.
     */
    @JvmField
    var type: Int

    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    constructor(type: Int, first: Any?, second: Any?) {
        this.type = type
        this.first = first
        this.second = second
    }

    constructor(s: String, strArray: Array<String>) {
        type = 1
        first = s
        second = strArray
    }

    constructor(b: RemoteConfigManager2, session: SuspendingRequestSession) {
        type = 8
        first = b
        second = session
    }

    constructor(b: wq1) {
        type = 2
        first = b
        second = fm1()
    }

    /**
     * The slots are filled in reverse of parameter order: the registration goes in first and the
     * service in second, which onTriggerRegistrationFailed relies on.
     */
    constructor(service: com.google.android.gms.measurement.internal.e_2, registration: TriggerRegistration) {
        type = 7
        second = service
        first = registration
    }

    constructor(i: Int) {
        type = i
        // Any value but 6 gets two empty maps, while 6 builds a handler table.
        if (i != 6) {
            first = HashMap<Any?, Any?>()
            second = HashMap<Any?, Any?>()
        } else {
            // first is assigned before the register calls because register writes into it; a later
            // handler replaces an earlier one under the same command key.
            first = HashMap<String, x_2>()
            second = m0_2()
            register(v_2())
            register(a0_2())
            register(b0())
            register(e0_2())
            register(g0_2())
            register(l0_2())
            register(p0_2())
        }
    }

    /**
     * Delegates to the type 8 constructor with a session built from the manager's HTTP client.
     */
    constructor(a_: RemoteConfigManager2) : this(a_, a_.httpClient.toSuspendingRequestSession())

    override fun a(input: k0_2, targetTimestamp: Long): com.google.android.gms.internal.ads.g0_2 {
        val searchStart = input.d
        // Caps the window at 20000: with 5000 between searchStart and input.c all 5000 are
        // searched, and with 50000 only 20000 are.
        val bytesToSearch = Math.min(20000L, input.c - searchStart).toInt()
        val packetBuffer = second as fm1
        packetBuffer.b(bytesToSearch)
        input.g(packetBuffer.a, 0, bytesToSearch, false)
        var lastPackEnd = -1
        var lastPackStart = -1
        // Marks that no in-range timestamp has been seen yet; u7_2.a's result is compared with the
        // same value before it is used.
        var lastTimestampInRange = -9223372036854775807L
        while (true) {
            val limit = packetBuffer.c
            val position = packetBuffer.b
            if (limit - position < 4) {
                // When fewer than 4 remain, the scan ends: if an in-range timestamp was found, the
                // -2 result carries it with the offset reached after the last skipped pack;
                // otherwise g0_2.d is returned.
                return if (lastTimestampInRange != -9223372036854775807L) {
                    com.google.android.gms.internal.ads.g0_2(-2, lastTimestampInRange, searchStart + lastPackEnd)
                } else {
                    com.google.android.gms.internal.ads.g0_2.d
                }
            }
            // 442 (0x1BA) starts a pack header
            if (t7_2.d(position, packetBuffer.a) != 442) {
                packetBuffer.f(1)
                continue
            }
            packetBuffer.f(4)
            val clockReference = u7_2.a(packetBuffer)
            if (clockReference != -9223372036854775807L) {
                val timestamp = (first as wq1).b(clockReference)
                // A timestamp past the target ends the scan: if it is the first one seen, the -1
                // result returns it with searchStart; otherwise searchStart + lastPackStart, the
                // previous in-range pack, is returned.
                if (timestamp > targetTimestamp) {
                    if (lastTimestampInRange == -9223372036854775807L) {
                        return com.google.android.gms.internal.ads.g0_2(-1, timestamp, searchStart)
                    }
                    return com.google.android.gms.internal.ads.g0_2.a(searchStart + lastPackStart)
                }
                // A near miss counts as a hit: with target 500000, a timestamp of 450000 gives
                // 550000 > 500000 and returns the current offset, while 350000 gives 450000, so
                // the pack is remembered and the scan goes on.
                if (100000L + timestamp > targetTimestamp) {
                    return com.google.android.gms.internal.ads.g0_2.a(searchStart + packetBuffer.b)
                }
                lastPackStart = packetBuffer.b
                lastTimestampInRange = timestamp
            }
            // packLimit is captured once, and every bail-out below passes it to e.
            val packLimit = packetBuffer.c
            // Skips the rest of the pack: its header, an optional system header (443) and the following packets
            run skipPack@{
                if (packLimit - packetBuffer.b < 10) {
                    packetBuffer.e(packLimit)
                } else {
                    packetBuffer.f(9)
                    // Only the low three bits count, so the value is 0 to 7; for example, l()
                    // returning 0xFA gives 2.
                    val stuffingLength = packetBuffer.l() and 7
                    if (packetBuffer.c - packetBuffer.b < stuffingLength) {
                        packetBuffer.e(packLimit)
                    } else {
                        packetBuffer.f(stuffingLength)
                        val headerLimit = packetBuffer.c
                        val headerPosition = packetBuffer.b
                        if (headerLimit - headerPosition >= 4) {
                            if (t7_2.d(headerPosition, packetBuffer.a) == 443) {
                                packetBuffer.f(4)
                                val systemHeaderLength = packetBuffer.o()
                                if (packetBuffer.c - packetBuffer.b < systemHeaderLength) {
                                    packetBuffer.e(packLimit)
                                    return@skipPack
                                }
                                packetBuffer.f(systemHeaderLength)
                            }
                            while (true) {
                                val currentLimit = packetBuffer.c
                                val currentPosition = packetBuffer.b
                                if (currentLimit - currentPosition < 4) {
                                    break
                                }
                                val startCode = t7_2.d(currentPosition, packetBuffer.a)
                                // Stops at another 442 pack header, at 441, or at any code whose
                                // upper 24 bits are not 1: 0x000001E0 ushr 8 is 1 and continues,
                                // while 0x12345678 ushr 8 is not 1 and stops.
                                if (startCode == 442 || startCode == 441 || startCode ushr 8 != 1) {
                                    break
                                }
                                packetBuffer.f(4)
                                if (packetBuffer.c - packetBuffer.b < 2) {
                                    packetBuffer.e(packLimit)
                                    break
                                }
                                val packetLength = packetBuffer.o()
                                // The argument is clamped to c: with b at 100, packetLength 300
                                // and c 250, e receives 250.
                                packetBuffer.e(Math.min(packetBuffer.c, packetBuffer.b + packetLength))
                            }
                        } else {
                            packetBuffer.e(packLimit)
                        }
                    }
                }
            }
            // Recorded so that a scan which runs out of data can report where it stopped.
            lastPackEnd = packetBuffer.b
        }
    }

    /**
     * Requires the type 7 constructor, whose second slot holds the service; the throwable,
     * possibly null, is passed to the logger with the message.
     */
    fun onTriggerRegistrationFailed(e: Throwable?) {
        val service = second as com.google.android.gms.measurement.internal.e_2
        service.k()
        service.i = false
        service.O()
        service.zzj().f.a(e, "registerTriggerAsync failed with throwable")
    }

    /**
     * s4_2.f(state) runs for every value. Only s_2 values are dispatched, by their name a, to the
     * registered handler or else to the m0_2 fallback in second; anything else, including null,
     * comes back unchanged. This needs type 6, because for other Int types second is a HashMap and
     * the fallback cast fails.
     */
    fun evaluate(state: n5, value: p_2?): p_2? {
        s4_2.f(state)
        if (value is s_2) {
            val arguments: ArrayList<p_2> = value.b
            @Suppress("UNCHECKED_CAST")
            val handlers = first as Map<String, x_2>
            val name = value.a
            return (if (handlers.containsKey(name)) handlers[name] as x_2 else second as m0_2).a(name, state, arguments)
        }
        return value
    }

    fun register(handler: x_2) {
        @Suppress("UNCHECKED_CAST")
        for (command in handler.a as ArrayList<zzbv>) {
            // Keys are the commands' toString() values.
            val key = command.toString()
            @Suppress("UNCHECKED_CAST")
            (first as MutableMap<String, x_2>).put(key, handler)
        }
    }

    /**
     * Only the three-argument constructor can put a String in first and a Bundle in second
     * together, so this method needs an instance built that way.
     */
    override fun f(qb_: qb0) {
        val name = first as String
        qb_.v1(second as Bundle, "am", name)
    }

    override fun zza_5(result: Any?) {
        // Type 4 expects first to hold a ql1 whose a is a zzfio, and second a Throwable; every
        // other type only casts result to mj2?, which throws if result has some other type.
        when (type) {
            4 -> {
                val pending = first as ql1
                val listener = result as dm1
                val id = pending.a as zzfio
                val error = second as Throwable
                listener.c(id, pending.b, error)
            }
            else -> {
                // Only checks the result's type
                result as mj2?
            }
        }
    }

    override fun zzb() {
        // Needs second to hold an fm1, as the wq1 constructor stores.
        val empty = vr1.f
        (second as fm1).c(0, empty)
    }
}
