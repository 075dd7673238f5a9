/*
 * Models a top-level configuration document in which each property is bound to a JSON key by its
 * annotation and starts as null. Some sections are private and have no getter, so they are reached
 * only through equals, hashCode and toString. Those three methods cover the same sixteen
 * properties, so equal objects hash alike.
 */
package app.config

import app.model2.ApiEndpoints
import json.JsonKey
import java.util.ArrayList

class Configurations {
    @JsonKey("comscoreApplicationName")
    val comscoreApplicationName: String? = null

    @JsonKey("domain")
    val domain: String? = null

    @JsonKey("adobe")
    val adobe: Adobe? = null

    @JsonKey("advertising")
    val advertising: AdvertisingConfig? = null

    @JsonKey("assets")
    val assets: LogoAssets? = null

    @JsonKey("cache")
    val cache: CacheConfig? = null

    @JsonKey("ccpa")
    val ccpa: CcpaConfig? = null

    @JsonKey("contact")
    private val contact: ContactInfo? = null

    @JsonKey("endpoints")
    val endpoints: ApiEndpoints? = null

    @JsonKey("navigation")
    val navigation: Navigation2? = null

    @JsonKey("onboarding")
    private val onboarding: OnBoarding? = null

    @JsonKey("weather")
    val weather: WeatherConfig? = null

    @JsonKey("tve")
    private val tve: TveConfig? = null

    @JsonKey("ugc")
    private val ugc: UgcConfig? = null

    @JsonKey("urls")
    val urls: UrlsConfig? = null

    /**
     * This list is compared with ArrayList equality, so two lists match only when they hold equal
     * teams in the same order, and an empty list differs from null.
     */
    @JsonKey("teams")
    val teams: ArrayList<Team>? = null

    /**
     * Returns at the first differing property. Any property added to the class must be added here
     * and in hashCode together, or equal objects could produce different hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Configurations) return false

        if (comscoreApplicationName != other.comscoreApplicationName) return false
        if (domain != other.domain) return false
        if (adobe != other.adobe) return false
        if (advertising != other.advertising) return false
        if (assets != other.assets) return false
        if (cache != other.cache) return false
        if (ccpa != other.ccpa) return false
        if (contact != other.contact) return false
        if (endpoints != other.endpoints) return false
        if (navigation != other.navigation) return false
        if (onboarding != other.onboarding) return false
        if (weather != other.weather) return false
        if (tve != other.tve) return false
        if (ugc != other.ugc) return false
        if (urls != other.urls) return false
        if (teams != other.teams) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each property into the running value as 31 * result + hash, with null counting as
        // 0. For example, if only domain is set, with hash d, the result is d times 31 to the
        // fourteenth power, wrapping on Int overflow.
        var result = comscoreApplicationName?.hashCode() ?: 0
        result = 31 * result + (domain?.hashCode() ?: 0)
        result = 31 * result + (adobe?.hashCode() ?: 0)
        result = 31 * result + (advertising?.hashCode() ?: 0)
        result = 31 * result + (assets?.hashCode() ?: 0)
        result = 31 * result + (cache?.hashCode() ?: 0)
        result = 31 * result + (ccpa?.hashCode() ?: 0)
        result = 31 * result + (contact?.hashCode() ?: 0)
        result = 31 * result + (endpoints?.hashCode() ?: 0)
        result = 31 * result + (navigation?.hashCode() ?: 0)
        result = 31 * result + (onboarding?.hashCode() ?: 0)
        result = 31 * result + (weather?.hashCode() ?: 0)
        result = 31 * result + (tve?.hashCode() ?: 0)
        result = 31 * result + (ugc?.hashCode() ?: 0)
        result = 31 * result + (urls?.hashCode() ?: 0)
        result = 31 * result + (teams?.hashCode() ?: 0)
        return result
    }

    /**
     * The label for onboarding is written as onBoarding. Private sections such as contact also
     * appear in this text even though no getter exposes them.
     */
    override fun toString(): String {
        return "Configurations(comscoreApplicationName=$comscoreApplicationName, domain=$domain, adobe=$adobe, advertising=$advertising, assets=$assets, cache=$cache, " +
                "ccpa=$ccpa, contact=$contact, endpoints=$endpoints, navigation=$navigation, onBoarding=$onboarding, weather=$weather, tve=$tve, ugc=$ugc, " +
                "urls=$urls, teams=$teams)"
    }

}
