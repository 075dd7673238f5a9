/*
 * Checks how the MarketUtils companion classifies the market from whatever MarketUtils
 * implementation is assigned to its source field. Each test assigns a Market with chosen
 * isPortraitOnly and isPhone flags, then reads the market predicates and the delegated properties.
 * clear resets source to null after every test, so no assignment leaks into the next one. The
 * expected mapping is: portrait-only gives the secondary market, phone without portrait-only gives
 * RSN, and neither flag gives primary.
 */
package com.cylara.news.core.utils

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UtilsMarketTest {
    /**
     * Fixed implementation in which only the two market flags and the language vary. The remaining
     * overrides are constants that no test asserts on.
     */
    private class Market(
        override val isPortraitOnly: Boolean,
        override val isPhone: Boolean,
        override val language: String = "en",
    ) : MarketUtils {
        override val versionName = "7.13"
        override val isInternalBuild = false
        override val isDebug = false
        override val isTablet = false
        override val flavor = "test"
    }

    @After
    fun clear() {
        MarketUtils.source = null
    }

    /**
     * Expecting UninitializedPropertyAccessException means a read through the companion with a
     * null source fails this way rather than returning a default.
     */
    @Test(expected = UninitializedPropertyAccessException::class)
    fun readingBeforeSourceIsAssignedThrows() {
        MarketUtils.source = null
        MarketUtils.isPhone
    }

    @Test
    fun portraitOnlyMarketIsTheSecondaryOne() {
        MarketUtils.source = Market(isPortraitOnly = true, isPhone = true, language = "es")
        assertTrue(MarketUtils.isSecondaryMarket())
        assertFalse(MarketUtils.isPrimaryMarket())
        assertFalse(MarketUtils.isRsnMarket())
        assertEquals("es", MarketUtils.instance.getLanguage())
    }

    @Test
    fun phoneMarketWithoutPortraitOnlyIsRsn() {
        MarketUtils.source = Market(isPortraitOnly = false, isPhone = true)
        assertTrue(MarketUtils.isRsnMarket())
        assertFalse(MarketUtils.isPrimaryMarket())
        // The property and call forms read the same source.
        assertTrue(MarketUtils.isPhone)
        assertTrue(MarketUtils.isPhone())
        // Going through instance reaches the same object, as the assertSame below confirms.
        assertTrue(MarketUtils.instance.isPhone)
        assertSame(MarketUtils.Companion, MarketUtils.instance)
    }

    @Test
    fun neitherFlagMeansThePrimaryMarket() {
        MarketUtils.source = Market(isPortraitOnly = false, isPhone = false)
        assertTrue(MarketUtils.isPrimaryMarket())
        assertFalse(MarketUtils.isSecondaryMarket())
        assertFalse(MarketUtils.isRsnMarket())
    }

    @Test
    fun laterSourceChangesReachTheDelegatedReads() {
        MarketUtils.source = Market(isPortraitOnly = false, isPhone = false)
        assertFalse(MarketUtils.isPortraitOnly())
        // Replacing source after a read changes the next read, so the companion looks up source on
        // each access instead of keeping the first value.
        MarketUtils.source = Market(isPortraitOnly = true, isPhone = false)
        assertTrue(MarketUtils.isPortraitOnly)
    }
}
