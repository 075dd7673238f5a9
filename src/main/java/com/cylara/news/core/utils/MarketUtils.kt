package com.cylara.news.core.utils

/**
 * The companion implements the same interface, so callers can use MarketUtils.isTablet() and
 * similar directly.
 */
interface MarketUtils {
    fun getVersionName(): String
    fun isPortraitOnly(): Boolean
    fun isPhone(): Boolean
    fun isInternalBuild(): Boolean
    fun isDebug(): Boolean
    fun isTablet(): Boolean
    fun getLanguage(): String
    fun getFlavor(): String

    companion object : MarketUtils {

        /**
         * Must be assigned before any companion method is called, or access throws
         * UninitializedPropertyAccessException.
         */
        lateinit var source: MarketUtils
        /**
         * These values are read from source once and cached for the process. Reassigning source
         * later does not change them, while the other methods delegate on every call.
         */
        private val isDebugLazy by lazy { source.isDebug() }
        private val versionNameLazy by lazy { source.getVersionName() }
        private val flavorLazy by lazy { source.getFlavor() }
        private val isTabletLazy by lazy { source.isTablet() }
        private val portraitOnlyLazy by lazy { source.isTablet() }

        override fun getVersionName(): String {
            return versionNameLazy
        }

        override fun isPortraitOnly(): Boolean {
            return source.isPortraitOnly()
        }

        override fun isPhone(): Boolean {
            return source.isPhone()
        }

        override fun isInternalBuild(): Boolean {
            return source.isInternalBuild()
        }

        override fun isDebug(): Boolean {
            return isDebugLazy
        }

        override fun isTablet(): Boolean {
            return isTabletLazy
        }

        override fun getLanguage(): String {
            return source.getLanguage()
        }

        override fun getFlavor(): String {
            return flavorLazy
        }

        /** The regional-sports-network market: the source reports it through isPhone (StationFlags.IS_RSN). */
        fun isRsnMarket(): Boolean = source.isPhone()

        /** The secondary (Spanish-language) market: the source reports it through isPortraitOnly. */
        fun isSecondaryMarket(): Boolean = source.isPortraitOnly()

        /** The primary market: neither the RSN nor the secondary one (the source's isInternalBuild). */
        fun isPrimaryMarket(): Boolean = source.isInternalBuild()
    }
}
