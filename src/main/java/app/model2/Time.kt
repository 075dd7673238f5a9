/*
 * Keeps the parts of a date and time as received: a local date, a DateParts object, a time string,
 * and separate hour, minute, second and am/pm strings. Nothing here converts or cross-checks them;
 * they are only compared, hashed and printed.
 */
package app.model2

import json.JsonKey

class Time {
    @JsonKey("local_date")
    val localDate: String? = null

    @JsonKey("date")
    private val _date: DateParts? = null

    @JsonKey("time")
    private val _time: String? = null

    @JsonKey("hour")
    val hour: String? = null

    @JsonKey("minute")
    private val _minute: String? = null

    @JsonKey("second")
    private val _second: String? = null

    @JsonKey("ampm")
    val ampm: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Time) return false

        // Comparison is textual, so an hour of 07 and an hour of 7 are unequal; the DateParts
        // value is compared through its own equals.
        if (localDate != other.localDate) return false
        if (_date != other._date) return false
        if (_time != other._time) return false
        if (hour != other.hour) return false
        if (_minute != other._minute) return false
        if (_second != other._second) return false
        if (ampm != other.ampm) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same field order as equals, and each null field adds 0 before the next multiply
        // by 31.
        var result = localDate?.hashCode() ?: 0
        result = 31 * result + (_date?.hashCode() ?: 0)
        result = 31 * result + (_time?.hashCode() ?: 0)
        result = 31 * result + (hour?.hashCode() ?: 0)
        result = 31 * result + (_minute?.hashCode() ?: 0)
        result = 31 * result + (_second?.hashCode() ?: 0)
        result = 31 * result + (ampm?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Time(localDate=$localDate, date=$_date, time=$_time, hour=$hour, minute=$_minute, second=$_second, ampm=$ampm)"
    }
}
