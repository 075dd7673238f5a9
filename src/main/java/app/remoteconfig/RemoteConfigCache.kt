/*
 * Holds a lazily filled RemoteConfig next to the preferences it is read from.
 */
package app.remoteconfig

import androidx.annotation.RestrictTo
import app.data.DataStore2
import app.remoteconfig.model.RemoteConfig

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class RemoteConfigCache(val preferences: DataStore2) {

        /**
         * Guards reads and writes of remoteConfig, as in RemoteConfigManager2.loadRemoteConfig.
         */
        val lock: Any = Any()
        var remoteConfig: RemoteConfig? = null
    }
