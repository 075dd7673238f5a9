package analytics

import app.analytics2.AnalyticsUtils
import vh.Article

/**
 * The sponsor value analytics reports for a feed article: its syndicate id, or else its network
 * object id formatted as a time slot (see [AnalyticsUtils.formatTime]).
 */
fun resolveArticleSponsor(article: Article): String = with(AnalyticsUtils) { article.sponsor }
