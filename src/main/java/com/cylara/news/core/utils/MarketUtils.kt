package com.cylara.news.core.utils

/**
 * The companion implements the same interface, so callers can use MarketUtils.isTablet() and
 * similar directly.
 */
interface MarketUtils {
    val versionName: String
    val isPortraitOnly: Boolean
    val isPhone: Boolean
    val isInternalBuild: Boolean
    val isDebug: Boolean
    val isTablet: Boolean
    val language: String
    val flavor: String

    companion object : MarketUtils {

        /**
         * Must be assigned before any companion method is called, or access throws
         * UninitializedPropertyAccessException.
         */
        var source: MarketUtils? = null
        /**
         * These values are read from source once and cached for the process. Reassigning source
         * later does not change them, while the other methods delegate on every call.
         */
        private val isDebugLazy by lazy { source!!.isDebug }
        private val versionNameLazy by lazy { source!!.versionName }
        private val flavorLazy by lazy { source!!.flavor }
        private val isTabletLazy by lazy { source!!.isTablet }
        private val portraitOnlyLazy by lazy { source!!.isTablet }

        override val versionName: String
            get() = versionNameLazy

        override val isPortraitOnly: Boolean
            get() = source!!.isPortraitOnly

        override val isPhone: Boolean
            get() = source!!.isPhone

        override val isInternalBuild: Boolean
            get() = source!!.isInternalBuild

        override val isDebug: Boolean
            get() = isDebugLazy

        override val isTablet: Boolean
            get() = isTabletLazy

        override val language: String
            get() = source!!.language

        override val flavor: String
            get() = flavorLazy

        /** The regional-sports-network market: the source reports it through isPhone (StationFlags.IS_RSN). */
        fun isRsnMarket(): Boolean = source!!.isPhone

        /** The secondary (Spanish-language) market: the source reports it through isPortraitOnly. */
        fun isSecondaryMarket(): Boolean = source!!.isPortraitOnly

        /** The primary market: neither the RSN nor the secondary one (the source's isInternalBuild). */
        fun isPrimaryMarket(): Boolean = source!!.isInternalBuild

        /** The companion itself, as some callers name it. */
        val instance: Companion
            get() = this

        // The same values in the call form some callers use (MarketUtils.isPhone(),
        // MarketUtils.instance.getLanguage()); JVM names differ from the property getters.
        @JvmName("versionNameCall") fun getVersionName(): String = versionName
        @JvmName("isPortraitOnlyCall") fun isPortraitOnly(): Boolean = isPortraitOnly
        @JvmName("isPhoneCall") fun isPhone(): Boolean = isPhone
        @JvmName("isInternalBuildCall") fun isInternalBuild(): Boolean = isInternalBuild
        @JvmName("isDebugCall") fun isDebug(): Boolean = isDebug
        @JvmName("isTabletCall") fun isTablet(): Boolean = isTablet
        @JvmName("languageCall") fun getLanguage(): String = language
        @JvmName("flavorCall") fun getFlavor(): String = flavor
    }
}

