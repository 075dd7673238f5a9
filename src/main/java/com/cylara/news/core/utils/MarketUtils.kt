/*
 * Exposes build and device traits through the companion, which forwards each read to an assigned
 * source implementation. source must be set before any property is read, otherwise src throws
 * UninitializedPropertyAccessException. versionName, isDebug, isTablet and flavor are read from
 * the source once and cached, so reassigning source later leaves them unchanged, while the other
 * properties read through on every access.
 */
package com.cylara.news.core.utils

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

        var source: MarketUtils? = null
        private val src: MarketUtils
            get() = source ?: throw UninitializedPropertyAccessException("MarketUtils.source has not been assigned")
        private val isDebugLazy by lazy { src.isDebug }
        private val versionNameLazy by lazy { src.versionName }
        private val flavorLazy by lazy { src.flavor }
        private val isTabletLazy by lazy { src.isTablet }
        private val portraitOnlyLazy by lazy { src.isTablet }

        override val versionName: String
            get() = versionNameLazy

        override val isPortraitOnly: Boolean
            get() = src.isPortraitOnly

        override val isPhone: Boolean
            get() = src.isPhone

        override val isInternalBuild: Boolean
            get() = src.isInternalBuild

        override val isDebug: Boolean
            get() = isDebugLazy

        override val isTablet: Boolean
            get() = isTabletLazy

        override val language: String
            get() = src.language

        override val flavor: String
            get() = flavorLazy

        // The call forms callers also use: MarketUtils.isPhone(), MarketUtils.instance.isPhone().
        val instance: Companion
            get() = this

        /**
         * The JvmName annotations give these functions JVM names distinct from the property
         * getters, which would otherwise share a signature, e.g. isPhone's getter and isPhone().
         */
        @JvmName("isPortraitOnlyCall") fun isPortraitOnly(): Boolean = isPortraitOnly
        @JvmName("isPhoneCall") fun isPhone(): Boolean = isPhone
        @JvmName("isDebugCall") fun isDebug(): Boolean = isDebug
        @JvmName("isTabletCall") fun isTablet(): Boolean = isTablet
        @JvmName("getLanguageCall") fun getLanguage(): String = language

        /** The network names analytics reports: "tlmd" when portrait-only, "rsn" when phone, else "nbc". */
        fun isRsnMarket(): Boolean = !isPortraitOnly && isPhone
        /**
         * Together with the functions around it, exactly one of the three market checks holds for
         * any pair of isPortraitOnly and isPhone values.
         */
        fun isPrimaryMarket(): Boolean = !isPortraitOnly && !isPhone
        fun isSecondaryMarket(): Boolean = isPortraitOnly
    }
}
