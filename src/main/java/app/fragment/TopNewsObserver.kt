/*
 * Merges freshly loaded in-app messages into the top-news feed as a single InAppMessage header. On
 * success, it stores the new header on the fragment and copies the adapter's current list. It then
 * drops the first existing InAppMessage, inserts the new one near the top and resubmits the list.
 * Loading results are ignored and errors are only logged.
 */
package app.fragment

import androidx.lifecycle.Observer
import app.article.FeedItem
import app.article.InAppMessage
import app.article.InAppMessageItem
import app.auth.Result
import logging.Logger2 as Logger
import com.cylara.news.news.topnews.TopNewsFragment

internal class TopNewsObserver(
    private val fragment: TopNewsFragment
) : Observer<Result<*>> {
    override fun onChanged(t: Result<*>) {
        when(t) {
            is Result.Success -> {
                (t.data as List<InAppMessageItem>?)?.let { s ->
                    fragment.promoHeaderItem = InAppMessage(
                        s,
                        fragment.preferenceStorage,
                        fragment.CardClickListener()
                    )
                    val currentSubmittedList = mutableListOf<FeedItem>()
                    currentSubmittedList.addAll(fragment.adapter.currentList)
                    // While the feed is still empty, the header is not inserted and an empty list
                    // is resubmitted.
                    if (currentSubmittedList.isNotEmpty()) {
                        val inAppMessage: InAppMessage? = currentSubmittedList
                            .firstOrNull { it is InAppMessage }
                                as? InAppMessage
                        inAppMessage?.let { currentSubmittedList.remove(it) }
                        // The header goes second when getMatchParameterTeams returns entries, so
                        // [A, B] becomes [A, header, B]; otherwise it goes first.
                        val inAppInsertOffset =
                            if (fragment.configUtils.getMatchParameterTeams().isNotEmpty()) 1 else 0
                        currentSubmittedList.add(
                            inAppInsertOffset,
                            fragment.promoHeaderItem!!
                        )
                    }
                    val commitCallback = Runnable {}
                    fragment.adapter.submitList(currentSubmittedList, commitCallback)
                }
            }
            Result.Loading -> Unit
            is Result.Error -> {
                Logger.e(
                    t.exception,
                    "Error downloading breaking items",
                    arrayOf<Any?>()
                )
            }
        }
    }
}
