package app.config2

import app.config.AppConfig
import kotlinx.coroutines.flow.Flow

/**
 * Where the fetched app config is kept between launches (implemented by
 * com.cylara.news.config.ConfigDataStore over the "config_preference" DataStore).
 */
interface ConfigDataStore2 {
    /** The stored config; emits again whenever a new one is stored. */
    val configFlow: Flow<AppConfig>

    /** Stores [config] (and seeds or updates the default weather location it names). */
    suspend fun setConfig(config: AppConfig?)
}
