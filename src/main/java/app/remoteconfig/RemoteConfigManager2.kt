/*
 * Resolves a remote value from the stored config. It falls back to a config-option value only when
 * the device is eligible. Eligibility is computed once, at construction. getRemoteValue loads the
 * config, either from the cache or from the data store under the cache lock, takes the record's
 * value and lets selectValue choose between that value and the fallback.
 */
package app.remoteconfig

import android.os.Build
import androidx.annotation.RestrictTo
import androidx.paging.e_2
import app.data.ConfigSizeSource
import app.data.DataStore2
import app.remoteconfig.model.RemoteConfig
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.http.a_2
import java.util.concurrent.CopyOnWriteArrayList

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class RemoteConfigManager2(val configProvider: e_2<AirshipConfigOptions>,
                           val httpClient: a_2,
                           dataStore: DataStore2,
                           val cacheSizeProvider: ConfigSizeSource) {

        fun interface Callback {
            fun onReady()
        }

        val listeners = CopyOnWriteArrayList<Callback?>()
        val cache = RemoteConfigCache(dataStore)

        val isDeliveryEligible: Boolean

        init {
            val options = configProvider.get()
            // Eligible only if the manufacturer is not "huawei" in any letter case, options.A is
            // false and options.C is null; any other case gives false.
            isDeliveryEligible = if (!"huawei".equals(Build.MANUFACTURER, ignoreCase = true) && !options.A) {
                options.C == null
            } else {
                false
            }
        }

        /**
         * Fetched from the provider again on each access and never stored.
         */
        val configOptions: AirshipConfigOptions
            get() = configProvider.get()

        /**
         * Gets the remote value.
         *
         * @return An [Attributes2].
         */
        fun getRemoteValue(): Attributes2 {
            val remoteConfig: RemoteConfig = this.loadRemoteConfig()

            // A missing record or value yields null, which selectValue treats the same as an empty
            // string.
            val attributes: String? = remoteConfig.record?.value

            return Attributes2(selectValue(attributes, this.configOptions.c, this.isDeliveryEligible))
        }

        /**
         * Gets the remote config cache size
         * @return The cache size
         */
        fun getCacheSize(): Int = cacheSizeProvider.get()

        fun loadRemoteConfig(): RemoteConfig {
            // Under the lock, only one thread parses and stores the config. Later calls return the
            // cached instance, which is never refreshed here.
            synchronized(cache.lock) {
                var remoteConfig = cache.remoteConfig
                if (remoteConfig == null) {
                    remoteConfig = RemoteConfig.from(
                        cache.preferences.getJsonValue("com.urbanairship.config.REMOTE_CONFIG_KEY").optMap())
                    cache.remoteConfig = remoteConfig
                }
                return remoteConfig
            }
        }

        companion object {
            @JvmStatic
            fun selectValue(value: String?, fallback: String?, deliveryEligible: Boolean): String? {
                if (value.isNullOrEmpty()) {
                    val fallbackSelected = deliveryEligible && !fallback.isNullOrEmpty()
                    return if (fallbackSelected) {
                        fallback
                    } else {
                        null
                    }
                }
                return value
            }
        }
    }
