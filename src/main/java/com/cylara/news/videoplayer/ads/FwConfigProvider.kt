package com.cylara.news.videoplayer.ads

import app.prefs.SettingsStore

/**
 * A light, Map based store for FreeWheel ad configuration.
 */
class FwConfigProvider {

    enum class FwEnvironment {
        DEV,
        PROD,
    }

    /**
     * The map sits in the companion, so all instances share one store.
     */
    companion object {
        private val configMap = mutableMapOf<FwEnvironment, Any>()

        /**
         * The FreeWheel setup of [environment], made once and then kept in the shared map. Test ads
         * (the developer setting) ask with the test profile; [pageSkin] is the configured fallback
         * asset shown around the player.
         */
        fun getFwConfig(environment: FwEnvironment, preferenceStorage: SettingsStore, pageSkin: String): FwConfig {
            return configMap.getOrPut(environment) {
                FwConfig(
                    networkId = FwConfig.DEMO_NETWORK_ID,
                    profile = environment.name.lowercase() + if (preferenceStorage.isShowTestAds) "_test" else "",
                    pageSkin = pageSkin,
                )
            } as FwConfig
        }
    }
}
