package app.config2

import app.config.AppConfig
import kotlinx.coroutines.flow.Flow

/**
 * Where the fetched app configuration is kept between launches (ConfigDataStore keeps it in the
 * "config_preference" DataStore). [configFlow] emits the stored configuration and every later
 * one; [setConfig] replaces it. appConfigFlow()/getConfig() and store() are the same two
 * operations under the names other callers use.
 */
interface ConfigDataStore2 {
    val configFlow: Flow<AppConfig>

    suspend fun setConfig(config: AppConfig?)

    fun appConfigFlow(): Flow<AppConfig> = configFlow

    fun getConfig(): Flow<AppConfig> = configFlow

    suspend fun store(config: AppConfig?) = setConfig(config)
}
