/*
 * Receives LiveData updates for three screens, with the kind given at construction deciding how
 * the value is read. Kinds 0 and 1 copy a Boolean into a toggle. Any other kind treats the value
 * as a Result of a NewsFeed for ArticleDetailFragment. On success the feed's items are split: the
 * first Video becomes upNextVideo and may be scheduled to start, the first StateLink titles the
 * accordion, and the remaining items fill the up-next list and the accordion rows.
 */
package app.callbacks

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.auth.Result
import app.consent.banner.ConsentFragment
import app.consent.banner.VendorListFragment
import logging.Logger2 as Logger
import app.model2.NewsFeed
import app.model2.StateLink
import app.model2.Video
import com.cylara.news.network.model.State
import com.cylara.news.news.detail.article.ArticleDetailFragment
import app.article.NowPlayingItem
import com.nbcuni.telemundostation.houston.R

class LiveDataObserver(val fragment: Fragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when(kind) {
            BANNER -> with(fragment as ConsentFragment) {
                // This throws if holder is null or if value is not a non-null Boolean.
                holder!!.binding.toggle.isChecked = value as Boolean
            }

            VENDOR_LIST -> with(fragment as VendorListFragment) {
                binding.content.toggle.isChecked = value as Boolean
            }

            else -> with(fragment as ArticleDetailFragment) {
                val result = value as Result<NewsFeed>
                when(result) {
                    is Result.Error -> Logger.log(result.exception,
                        "Error downloading up next content for %s", article.leadVideoUri.substringAfterLast("/", article.leadVideoUri))

                    is Result.Loading -> return@with
                    is Result.Success -> {
                        // The removals below take effect only when items is an ArrayList. For any
                        // other list type, the Video and the StateLink stay in data and also reach
                        // filterIsInstance and mapFeedItems, which reads the same feed object.
                        val data = result.data.data?.items

                        // Up Next Video data set.
                        upNextVideo = data?.firstOrNull { it is Video } as? Video
                        (data as? ArrayList<Any?>)?.remove(upNextVideo)
                        // StartNextVideo is posted with this fragment and 5 only while playerUtils
                        // reports available. With no view attached, nothing is posted.
                        playerUtils.apply {
                            if (playerUtils.isAvailable()) {
                                view?.post(StartNextVideo(this@with, 5))
                            }
                        }
                        // Up Next Play List data set.
                        val upNextPlayList = data?.firstOrNull { it is StateLink } as? StateLink
                        (data as? ArrayList<Any?>)?.remove(upNextPlayList)

                        // Up Next data set.
                        upNextList = data?.filterIsInstance<Video>() as? ArrayList<Video>
                        // Every remaining Video is marked UP_NEXT_VIDEO. Items that are not
                        // Videos, and Videos with null attributes, are skipped.
                        data?.forEach {
                            ((it as? Video)?.attributes ?: return@forEach).state = State.UP_NEXT_VIDEO
                        }

                        val mappedData = viewModel.articleMapper.mapFeedItems(
                            result.data.data,
                            getString(R.string.more_videos), "")

                        if(upNextPlayList != null) {
                            binding.upNextAccordion.setCollapsedTitle(upNextPlayList.title ?: "")
                            binding.upNextAccordion.setExpandedTitle(upNextPlayList.title ?: "")
                        }
                        binding.upNextAccordion.setBackgroundResource(R.drawable.up_next_background)
                        // Only the first row gets isFirst, and no row starts as playing. For
                        // example, three mapped items give isFirst values of true, false, false.
                        val itemList: ArrayList<NowPlayingItem> = mappedData.mapIndexed { index, feedItem ->
                            NowPlayingItem().apply {
                                this.item = feedItem
                                isPlaying = false
                                isFirst = index == 0
                            }
                        }.toCollection(ArrayList())
                        binding.upNextAccordion.setArticles(itemList, this@with)
                    }
                }
            }
        }
    }

    companion object {
        const val BANNER = 0
        const val VENDOR_LIST = 1
    }
}
