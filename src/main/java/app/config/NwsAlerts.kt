/*
 * Holds NWS alert settings; type defaults to 0, while bitmask and subTypes must be supplied.
 */
package app.config

import json.JsonKey as b_2

data class NwsAlerts(
    @b_2("type")
    var type: Int = 0,
    @b_2("bitmask")
    var bitmask: String,
    @b_2("subtype")
    var subTypes: String
)
