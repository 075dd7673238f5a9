// Stands for Airship's RemoteConfig (urbanairship-core is not served) under the package the first
// commit's code uses: the remote config the runtime config keeps in its data store.
package app.remoteconfig.model

import json.JsonMap

/**
 * The remote config the runtime config keeps: record is its "airship_config" part, whose value is
 * the device API URL the remote config names (null when it names none).
 */
class RemoteConfig(val record: Record?) {
    class Record(val value: String?)

    companion object {
        @JvmStatic
        fun from(map: JsonMap): RemoteConfig {
            val airship = map.get("airship_config") as? JsonMap ?: return RemoteConfig(null)
            return RemoteConfig(Record(airship.get("device_api_url") as? String))
        }
    }
}
