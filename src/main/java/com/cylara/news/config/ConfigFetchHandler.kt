/*
 * Downloads the app config on a background IO coroutine and tells registered listeners on the main
 * thread whether it succeeded. addListener both registers a listener and starts a fetch unless one
 * is already running, so callers arriving mid-fetch share that fetch's outcome. On success it
 * stores the config in the data store and records the session start time. If the tab bar has a tab
 * whose uri contains "://tab/watch", it also fetches that tab's endpoint and publishes the result
 * through configFlow.
 */
package com.cylara.news.config

import app.repository.ConfigRepository
import app.auth.Result
import app.config.AppConfig
import app.model.AppConfigInfo
import app.config2.ConfigDataStore2
import app.config2.ConfigFetchListener
import app.prefs.SettingsStore
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging.Logger2

class ConfigFetchHandler(
    private val api: ConfigRepository,
    private val dataStore: ConfigDataStore2,
    private val lastFetchStore: SettingsStore
) {
    /**
     * Set before a fetch is launched and cleared once it ends in Success or Error, so overlapping
     * addListener calls start only one request.
     */
    private var fetching = false
    private val listeners = ArrayList<ConfigFetchListener>()
    /**
     * Starts as Loading and is written only by checkForFastStream, so it changes only after a
     * successful config fetch that has a watch tab with an endpoint.
     */
    private val configState = MutableStateFlow<Result<AppConfigInfo>>(Result.Loading)
    val configFlow : StateFlow<Result<AppConfigInfo>> = configState

    /**
     * Suspends the fetch coroutine until the watch tab's endpoint call returns, which is why
     * listeners hear of success only afterwards.
     */
    private suspend fun checkForFastStream(appConfig: AppConfig) {
        val liveIndex = appConfig.configurations?.navigation?.tabBar?.firstOrNull {
            it.uri?.contains("://tab/watch")?:false
        }
        if(liveIndex !== null){
            val endpoint = liveIndex.endpoint
            if(endpoint == null){
                Logger2.debug("LiveConfig did not contain a endpoint for Live")
                // A watch tab without an endpoint is reported to Crashlytics and leaves
                // configState unchanged.
                FirebaseCrashlytics.getInstance().recordException(IllegalArgumentException())
            }
            else{
                // Publishes whatever Result the endpoint call returns, Error included.
                configState.value = api.client.service.fetchEndpoint(endpoint)
            }
        }
    }

    /** Unregisters [listener]; a fetch under way no longer reports to it. */
    fun removeListener(listener: ConfigFetchListener) {
        listeners.remove(listener)
    }

    /** Fetches the config and tells [callback] how it ended, as addListener does. */
    fun fetchWithCallback(callback: ConfigFetchListener) = addListener(callback)

    fun addListener(listener: ConfigFetchListener) {
        // Duplicate registrations are ignored, so each listener is told once per fetch.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
        // A call during a running fetch only registers the listener, which is told when that fetch
        // ends.
        if (fetching) return
        fetching = true
        CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
            when (val c = api.client.service.fetchConfig()) {
                is Result.Success -> {
                    // The session start time is recorded only after a successful fetch.
                    lastFetchStore.setSessionStart(System.currentTimeMillis())
                    fetching = false
                    val appConfig = c.data
                    dataStore.setConfig(appConfig)
                    checkForFastStream(appConfig)
                    // Listeners are told after setConfig and the watch-tab fetch finish. They stay
                    // registered afterwards and are told of later fetches until removed.
                    launch(Dispatchers.Main) {
                        listeners.forEach {
                            it.onFetchComplete(true)
                        }
                    }
                }
                is Result.Loading -> { // no-op
                }
                is Result.Error -> {
                    fetching = false
                    Logger2.error(c.exception, "Exception while downloading config")
                    launch(Dispatchers.Main) {
                        listeners.forEach {
                            it.onFetchComplete(false)
                        }
                    }
                }
            }
        }
    }

}
