/*
 * Maps a feed result to a SnoopState. Loading and Error pass through unchanged. A Success is
 * checked for a watch tab in the config, BROADCAST posts and posts tagged with the watch tab.
 */
package com.cylara.news

import com.nbcuni.telemundostation.houston.R
import app.auth.Result
import app.article.FeedItem
import vh.Article as FeedPost
import state.SnoopState

internal class SnoopInAppMessages(private val viewModel: HomeViewModel) : (Result<List<FeedItem>>) -> Result<SnoopState> {

    override fun invoke(result: Result<List<FeedItem>>): Result<SnoopState> {
        return with(viewModel) {
            when (result) {
                is Result.Loading -> result
                is Result.Error -> result
                is Result.Success -> {
                    val tabItems = configUtils.getTabItems()
                    // Matches any tab URI ending in the watch path, whatever its scheme.
                    val tab = tabItems?.firstOrNull { tab -> tab.uri?.endsWith("://tab/watch") == true }

                    val isYou = tab != null

                    // Throws if a Success carries null data.
                    val items = result.data!!

                    val containerPostAreContainVideoTab = items.any { article -> article is FeedPost && article.kind == "BROADCAST" }

                    val anyTag = items.firstOrNull {
                        // Unlike the tab check, this requires the exact market_scheme prefix.
                        it is FeedPost && it.tagUri == appContext.getString(R.string.market_scheme) + "://tab/watch"
                    } != null

                    val trigger = containerPostAreContainVideoTab && isYou && anyTag

                    // This reduces to BROADCAST present and not (watch tab and tagged post). For
                    // example, BROADCAST with a watch tab but no tagged post gives triggered true
                    // and trigger false. The two flags are never both true.
                    val triggered = if (!containerPostAreContainVideoTab || (!isYou || anyTag) && isYou) false else true

                    Result.Success(SnoopState(triggered, trigger))
                }
            }
        }
    }

}
