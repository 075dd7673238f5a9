package com.cylara.news.videoplayer.ads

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
    }
}
