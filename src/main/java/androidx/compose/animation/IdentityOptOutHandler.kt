/*
 * Logs the result of an opt-out hit and closes it, and groups static helpers for Compose groups,
 * fragment view-model extras, a column map and reading a binder-backed object from a Parcel. The
 * Compose helpers pair up: startRestart opens a restart group and endGroups closes a nested run of
 * groups, so calls must balance. The functions share no state.
 */
package androidx.compose.animation

import android.os.Parcel

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.room.util.TableInfo

import binder.WrappedObject

import com.adobe.marketing.mobile.identity.IdentityExtension
import com.google.android.gms.internal.ads.of_2

import services.HttpResult
import services.ResultCallback
import services.ServiceLog

import java.net.HttpURLConnection
import java.util.HashMap
import java.util.HashSet

class IdentityOptOutHandler : ResultCallback {

    override fun onResult(result: HttpResult?) {
        IdentityExtension.p
        result?.let {
            // Only HTTP 200 logs success; every other code is reported as a failure, with the code
            // placed into the %s.
            when (result.responseCode()) {
                HttpURLConnection.HTTP_OK -> {
                    ServiceLog.log("Identity", "IdentityExtension",
                        "sendOptOutHit - Successfully sent the opt-out hit."
                    )
                }
                else -> {
                    ServiceLog.log("Identity", "IdentityExtension",
                        "sendOptOutHit - Failed to send the opt-out hit with connection status (%s).", result.responseCode()
                    )
                }
            }
            // The result is closed whichever branch ran; a null result does nothing.
            result.close()
        }
    }

    companion object {
        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun startRestart(
            content: () -> Unit,
            contentName: String,
            body: (Composer, Int) -> Unit,
            bodyName: String,
            composer: Composer,
            key: Int
        ): Composer {
            // Only composer and key are used; the lambdas and their names are ignored, and the
            // composer returned is whatever startRestartGroup gives back.
            return composer.startRestartGroup(key)
        }

        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun activityCreationExtras(fragment: Fragment, description: String): CreationExtras {
            // Fails if the fragment has no activity yet, because requireActivity throws.
            return fragment.requireActivity().defaultViewModelCreationExtras
        }

        @JvmStatic
        fun <T> putColumn(
            map: HashMap<String, TableInfo.Column>,
            name: String,
            column: TableInfo.Column,
            capacity: Int
        ): HashSet<T> {
            // Replaces any column already stored under the same name.
            map[name] = column
            // The new set is empty and unrelated to the map; a negative capacity makes HashSet
            // throw IllegalArgumentException.
            return HashSet(capacity)
        }

        @JvmStatic
        fun readWrappedObject(parcel: Parcel): WrappedObject {
            val wrapped = WrappedObject.Stub.fromBinder(parcel.readStrongBinder())
            // The parcel is recycled here, so the caller must not touch it after this returns.
            parcel.recycle()
            return wrapped
        }

        @JvmStatic
        fun readWrappedObject(parcel: Parcel, reply: Parcel): WrappedObject {
            val wrapped = WrappedObject.Stub.fromBinder(parcel.readStrongBinder())
            of_2.c(reply)
            return wrapped
        }

        @JvmStatic
        fun endGroups(composer: Composer): Boolean {
            // Closes groups innermost first (two replaceable groups, then a node, then two more
            // replaceable groups), so the caller must have opened them in the mirror order.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // Reports whether a composition trace is running, read after all groups are closed.
            return isTraceInProgress()
        }
    }
}
