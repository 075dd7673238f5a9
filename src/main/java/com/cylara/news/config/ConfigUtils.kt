/*
 * Holds the latest AppConfig emitted by the data store and exposes typed lookups over it. A
 * coroutine started in init collects configFlow, skips nulls and replaces config with each new
 * value. Until the first non-null value arrives config is uninitialized. Getters that check
 * isLoaded() then return null, "", 0 or a default. Getters that read config directly must not be
 * called before isLoaded() is true, because reading an uninitialized lateinit property throws.
 */
package com.cylara.news.config

import app.config.AdvertisingConfig
import app.config.AppConfig
import app.config.Team
import app.config.TabBarItem
import app.config2.ConfigDataStore2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.Locale

class ConfigUtils(dataStore: ConfigDataStore2) {
    /**
     * Assigned only by the collector in init. The last non-null emission wins.
     */
    lateinit var config: AppConfig

    init {
        CoroutineScope(Dispatchers.Default).launch {
            // collectLatest keeps the collector running for as long as the flow emits, so config
            // follows each update.
            dataStore.configFlow.collectLatest {
                it?.let {
                    config = it
                }
            }
        }
    }

    /**
     * Reads config without an isLoaded() check.
     */
    val appConfig
        get() = config.configurations?.adobe

    val featureConfig:AdvertisingConfig? get() = if(isLoaded()){
        config.configurations?.advertising
    }
    else{
        null
    }

    /**
     * Empty when there is no adobe block or no callSign.
     */
    val baseUrl
        get() = appConfig?.callSign ?: ""

    val environment
        get() = config.configurations?.comscoreApplicationName ?: ""

    /**
     * cache.config is in seconds, and it falls back to 300 when not loaded or unset. The result is
     * in milliseconds, so 60 gives 60000 and an unset value gives 300000.
     */
    val cacheTimeout get() = ((if (isLoaded()) config.configurations?.cache?.config else null)
        ?: 300L) * 1000L

    val message
        get() = if(isLoaded()) {config.configurations?.domain ?: ""} else ""

    /** Seconds after which a scoreboard left on screen is reloaded (cache.refresh); 0 when unset. */
    fun refreshTimeout(): Long = ((if (isLoaded()) config.configurations?.cache?.refresh else null) ?: 0).toLong()

    /**
     * Returns the sport of the first team whose league equals the argument. It returns "" when not
     * loaded or when nothing matches.
     */
    fun getValue(league: String) : String {
        return getParameters()?.firstOrNull { t -> t.league == league }?.sport ?: ""
    }

    fun getURL(param: String) : String {
        val urlFormat = config.configurations?.assets?.stationLogo?: ""
        val host = baseUrl.lowercase(Locale.getDefault())

        // The first format placeholder receives the lowercased callSign and the second receives
        // param.
        return String.format(urlFormat, host, param)

    }

    fun getTabItems(): ArrayList<TabBarItem>? {
        return config.configurations?.navigation?.tabBar
    }

    fun getParameters(): ArrayList<Team>? {
        return if (isLoaded()) {
            config.configurations?.teams
        } else
            null
    }

    /**
     * Keeps teamPicker order. A picker entry whose uri matches no team slug is skipped, and a
     * repeated entry adds the team again.
     */
    fun getMatchParameterTeams(): ArrayList<Team> {
        val teams = ArrayList<Team>()
        val matchTeams = if(isLoaded()) {config.configurations?.navigation?.teamPicker} else null
        matchTeams?.forEach { mt ->
            getParameters()?.firstOrNull { it.slug == mt.uri }?.let {
                teams.add(it)
            }
        }
        return teams
    }

    /**
     * cache.home, or 0 when unset. It reads config without an isLoaded() check.
     */
    val expiry get() = config.configurations?.cache?.home?:0L

    //Weather configuration
    val host
        get() = if (isLoaded()) {
            config.configurations?.weather?.dataEndpoint?:""
        } else
            ""

    /**
     * The weatherIcons format gets "dark" first and the icon second. It returns null when no
     * format is configured.
     */
    fun getThemeIconUrl(icon:String) = config.configurations?.assets?.weatherIcons?.let {
        String.format(it, "dark", icon)
    }

    /**
     * True once the collector has stored its first non-null config.
     */
    fun isLoaded() = ::config.isInitialized

    /** Whether the remote config has arrived (the form the radar screen asks it in). */
    fun isRemoteConfigEnabled() = isLoaded()

    /** The remote config, or an empty one (no configurations) until the first arrives. */
    val remoteConfig: AppConfig
        get() = if (isLoaded()) config else AppConfig()

    /**
     * Reads featureFlags.videoContinuousPlay.android and is false when not loaded or unset.
     */
    val isFeatureEnabled
        get(): Boolean {
            return if(isLoaded()){
                config.featureFlags?.videoContinuousPlay?.android?:false
            }
            else{
                false
            }
        }

    companion object {
        /** Whether [context] is laid out in landscape (the home screen keeps its search box only in portrait). */
        fun isLandscape(context: android.content.Context): Boolean =
            context.resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE
    }
}
