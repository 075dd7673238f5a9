/*
 * Stores an AppConfig as JSON in a preferences DataStore, exposes it as a Flow, and keeps a Room
 * location table in step with the config's default weather location. Reads parse the stored string
 * with Gson. An IOException while reading yields empty preferences instead of ending the flow.
 * setConfig changes Room rows first, then writes the JSON.
 */
package com.cylara.news.config

import android.content.Context
import androidx.annotation.WorkerThread
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.config.AppConfig
import app.config2.ConfigDataStore2
import app.config2.configDataStore
import app.consent2.ConsentProvider
import com.google.gson.Gson
import com.cylara.news.data.room.NbcRoomDatabase
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class ConfigDataStore(
    private val context: Context,
    private val includeExtra: Boolean,
    private val locationProvider: ConsentProvider
) : ConfigDataStore2 {

    /**
     * Initializers run in declaration order, so the database is created here before configDao
     * below is resolved.
     */
    init {
        NbcRoomDatabase.getOrCreateDatabase(context)
    }
    private val configDao = NbcRoomDatabase.getDatabase().locationDao()

    /**
     * With empty preferences the key lookup gives null, which is passed straight to Gson.
     */
    override val configFlow: Flow<AppConfig> = context.configDataStore.data
        .catch {
            if (it is IOException) {
                emit(emptyPreferences())
            } else {
                throw it
            }
        }.map { prefs ->
            Gson().fromJson(prefs[configKey], AppConfig::class.java)
        }

    @WorkerThread
    override suspend fun setConfig(config: AppConfig?) {
        // A null config or missing default location skips the Room step, but the config is still
        // written below.
        val newLoc = config?.configurations?.weather?.defaultLocation
        newLoc?.let { twcLoc ->
            if (configDao.getCount() > 0) {
                // The row with this fixed place id is reused; if it is absent, an object built
                // from twcLoc is updated instead.
                val update = configDao.findByPlaceId("TwcLocation 2") ?: locationProvider.getConsentManagerFor(twcLoc)
                // return@let leaves only the let block, so the DataStore write still happens.
                if(update.name == twcLoc.name
                    && update.latitude == twcLoc.latitude &&
                    update.longitude == twcLoc.longitude &&
                    update.state.isEmpty()) {
                    // stored location already matches, nothing to update
                    return@let
                }
                update.latitude = twcLoc.latitude
                update.longitude = twcLoc.longitude
                update.name = twcLoc.name.orEmpty()
                update.postalCode = twcLoc.postalCode.orEmpty()
                update.state = ""
                configDao.update(update)
            } else {
                // An empty table is seeded with two rows, or three when includeExtra is set.
                val locations = arrayListOf(
                    locationProvider.getConsentManager(context),
                    locationProvider.getConsentManagerFor(twcLoc),
                )
                if (includeExtra) {
                    locations.add(locationProvider.getDefaultConsentManager())
                }
                configDao.insertAll(locations)

            }
        }

        context.configDataStore.edit { prefs ->
            (Gson().toJson(config)).also {
                prefs[configKey] = it
            }
        }
    }

    companion object {

        private val configKey = stringPreferencesKey("config")
    }

}
