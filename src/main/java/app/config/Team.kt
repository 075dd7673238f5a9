/*
 * Models a sports team read from JSON on top of ContentLink, with fifteen fields taking part in
 * value equality and hashing. The fields from slug to primaryColor can be read outside the class
 * but written only inside it. The rest stay fully private and surface only through equals,
 * hashCode and toString. equals and hashCode use the same fields in the same order, which keeps
 * equal teams hashing alike. getUrlEncodedBtmParamTerm turns slug into a URL-safe term.
 */
package app.config

import app.model2.ContentLink
import json.JsonKey

/**
 * Inherits from ContentLink, but none of the methods below read any inherited state.
 */
class Team : ContentLink() {

    @field:JsonKey("teamID")
    private var teamID: String? = null

    @field:JsonKey("abbr")
    private var abbr: String? = null

    @field:JsonKey("conference")
    private var conference: String? = null

    @field:JsonKey("division")
    private var division: String? = null

    @field:JsonKey("slug")
    var slug: String? = null
        private set

    @field:JsonKey("league")
    var league: String? = null
        private set

    @field:JsonKey("sport")
    var sport: String? = null
        private set

    @field:JsonKey("locale")
    var locale: String? = null
        private set

    /**
     * logo is compared and hashed through Logo's own equals and hashCode, so Team equality depends
     * on them.
     */
    @field:JsonKey("logo")
    var logo: Logo? = null
        private set

    @field:JsonKey("teamBackground")
    private var teamBackground: String? = null

    @field:JsonKey("name")
    var name: String? = null
        private set

    @field:JsonKey("primaryColor")
    var primaryColor: String? = null
        private set

    @field:JsonKey("secondaryColor")
    private var secondaryColor: String? = null

    @field:JsonKey("requestorId")
    private var requestorId: String? = null

    @field:JsonKey("statsId")
    private var statsId: String? = null

    @field:JsonKey("region")
    private var region: String? = null

    /**
     * Compares fifteen fields, with null matching null; slug is not among them. Changing any
     * compared field in a copy makes the two teams unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Team) return false

        if (teamID != other.teamID) return false
        if (abbr != other.abbr) return false
        if (conference != other.conference) return false
        if (division != other.division) return false
        if (league != other.league) return false
        if (sport != other.sport) return false
        if (locale != other.locale) return false
        if (logo != other.logo) return false
        if (teamBackground != other.teamBackground) return false
        if (name != other.name) return false
        if (primaryColor != other.primaryColor) return false
        if (secondaryColor != other.secondaryColor) return false
        if (requestorId != other.requestorId) return false
        if (statsId != other.statsId) return false
        return region == other.region
    }

    /**
     * Folds the same fifteen fields as equals, with multiplier 31 and null as 0, letting int
     * overflow wrap. Keep this in step with equals when adding a field.
     */
    override fun hashCode(): Int {
        var result = teamID?.hashCode() ?: 0
        result = 31 * result + (abbr?.hashCode() ?: 0)
        result = 31 * result + (conference?.hashCode() ?: 0)
        result = 31 * result + (division?.hashCode() ?: 0)
        result = 31 * result + (league?.hashCode() ?: 0)
        result = 31 * result + (sport?.hashCode() ?: 0)
        result = 31 * result + (locale?.hashCode() ?: 0)
        result = 31 * result + (logo?.hashCode() ?: 0)
        result = 31 * result + (teamBackground?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (primaryColor?.hashCode() ?: 0)
        result = 31 * result + (secondaryColor?.hashCode() ?: 0)
        result = 31 * result + (requestorId?.hashCode() ?: 0)
        result = 31 * result + (statsId?.hashCode() ?: 0)
        result = 31 * result + (region?.hashCode() ?: 0)
        return result
    }

    /**
     * slug is left out of the printed form as well, while private fields such as requestorId and
     * statsId are printed.
     */
    override fun toString(): String {
        val ss = StringBuilder()
        ss.append("Team(")
        ss.append("teamID=").append(teamID).append(", ")
        ss.append("abbr=").append(abbr).append(", ")
        ss.append("conference=").append(conference).append(", ")
        ss.append("division=").append(division).append(", ")
        ss.append("league=").append(league).append(", ")
        ss.append("sport=").append(sport).append(", ")
        ss.append("locale=").append(locale).append(", ")
        ss.append("logo=").append(logo).append(", ")
        ss.append("teamBackground=").append(teamBackground).append(", ")
        ss.append("name=").append(name).append(", ")
        ss.append("primaryColor=").append(primaryColor).append(", ")
        ss.append("secondaryColor=").append(secondaryColor).append(", ")
        ss.append("requestorId=").append(requestorId).append(", ")
        ss.append("statsId=").append(statsId).append(", ")
        ss.append("region=").append(region)
        ss.append(")")
        return ss.toString()
    }

    /** The team's term for a section link: its slug, URL-encoded (null without a slug). */
    fun getUrlEncodedBtmParamTerm(): String? = slug?.let { java.net.URLEncoder.encode(it, "UTF-8") }
}
