/*
 * Carries analytics settings read from JSON. division, reportSuite, businessUnit, serverName and
 * callSign are readable from outside, while market stays private. All six still take part in
 * equality, hashing and the printed form.
 */
package app.config

import json.JsonKey

class Adobe {

    @field:JsonKey("division")
    val division: String? = null

    @field:JsonKey("market")
    private val market: String? = null

    @field:JsonKey("reportSuite")
    val reportSuite: String? = null

    @field:JsonKey("businessUnit")
    val businessUnit: String? = null

    @field:JsonKey("serverName")
    val serverName: String? = null

    @field:JsonKey("callSign")
    val callSign: String? = null

    /**
     * market is compared too, so two objects that show the same public values can still be
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Adobe) return false

        if (division != other.division) return false
        if (market != other.market) return false
        if (reportSuite != other.reportSuite) return false
        if (businessUnit != other.businessUnit) return false
        if (serverName != other.serverName) return false
        return callSign == other.callSign
    }

    /**
     * Follows the same field order as equals, with null adding 0. With only division set to x, the
     * result is x.hashCode() times 31 to the fifth power, wrapping on int overflow.
     */
    override fun hashCode(): Int {
        var result = division?.hashCode() ?: 0
        result = 31 * result + (market?.hashCode() ?: 0)
        result = 31 * result + (reportSuite?.hashCode() ?: 0)
        result = 31 * result + (businessUnit?.hashCode() ?: 0)
        result = 31 * result + (serverName?.hashCode() ?: 0)
        result = 31 * result + (callSign?.hashCode() ?: 0)
        return result
    }

    /**
     * market appears here even though it has no public getter, and null fields print as the text
     * null.
     */
    override fun toString(): String {
        val ss = StringBuilder()
        ss.append("Adobe(")
        ss.append("division=").append(division).append(", ")
        ss.append("market=").append(market).append(", ")
        ss.append("reportSuite=").append(reportSuite).append(", ")
        ss.append("businessUnit=").append(businessUnit).append(", ")
        ss.append("serverName=").append(serverName).append(", ")
        ss.append("callSign=").append(callSign)
        ss.append(")")
        return ss.toString()
    }
}
