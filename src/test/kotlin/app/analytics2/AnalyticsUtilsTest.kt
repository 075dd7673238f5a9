/*
 * Pins down AnalyticsUtils' rules for analytics values: time slots, days-since-last-visit buckets
 * and the sponsor label taken from an article.
 */
package app.analytics2

import analytics.resolveArticleSponsor
import com.cylara.news.analytics.adobe.VisitTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vh.Article

@RunWith(RobolectricTestRunner::class)
class AnalyticsUtilsTest {
    @Test
    fun timeSlotsArePaddedAndShortOnesDropped() {
        // Each of the three fields is zero-padded to two digits and joined: 1:5:30 gives 10, 05,
        // 30.
        assertEquals("100530", AnalyticsUtils.formatTime("1:5:30"))
        // Fewer than three parts, or null, gives an empty string instead of a partial slot.
        assertEquals("", AnalyticsUtils.formatTime("1:5"))
        assertEquals("", AnalyticsUtils.formatTime(null))
    }

    @Test
    fun daysSinceLastVisitFallInTheirBuckets() {
        // -1 marks a first visit; the edges checked are 0, 6, 29 and 30 days, so 29 still counts
        // as more than 7 and 30 already falls in MORE_THAN_30_DAYS.
        assertEquals(VisitTime.FIRST_VISIT, AnalyticsUtils.toVisitTime(-1))
        assertEquals(VisitTime.LESS_THAN_1_DAY, AnalyticsUtils.toVisitTime(0))
        assertEquals(VisitTime.LESS_THAN_7_DAYS, AnalyticsUtils.toVisitTime(6))
        assertEquals(VisitTime.MORE_THAN_7_DAYS, AnalyticsUtils.toVisitTime(29))
        assertEquals(VisitTime.MORE_THAN_30_DAYS, AnalyticsUtils.toVisitTime(30))
    }

    @Test
    fun anArticleSponsorIsItsSyndicateIdOrElseItsFormattedNetworkId() {
        // A syndicate id wins over the network id.
        assertEquals("syn-1", resolveArticleSponsor(Article(null, syndicateId = "syn-1", networkObjectID = "2:3:45")))
        // Without one, the network id 2:3:45 is padded like a time slot into 200345.
        assertEquals("200345", resolveArticleSponsor(Article(null, networkObjectID = "2:3:45")))
        // An empty sponsor becomes the fixed label.
        assertEquals("page not sponsored", AnalyticsUtils.sponsorOrDefault(""))
    }
}
