/*
 * Hosts a Compose podcast carousel inside a feed row. postBinding reads the bound view model and,
 * only when it has posts, sets composition content that renders them with its title under the app
 * theme, passing taps to onItemClick; dispose releases that composition.
 */
package com.cylara.news.news.ui.adapter.viewholders

import androidx.lifecycle.LifecycleOwner
import com.cylara.news.core.utils.MarketUtils
import com.cylara.news.news.ui.model.PodcastCarouselViewModel
import com.cylara.news.ui.compose.PodcastLayout
import com.cylara.news.ui.theme.NBCULTheme
import vh.Article
import app.binding.PodcastCarouselBinding
import feed.FeedViewHolder

class ComposeViewHolder(val binding: PodcastCarouselBinding,
                        owner: LifecycleOwner?,
                        val onItemClick: ((article: Article) -> Unit)?) :
    FeedViewHolder(binding, owner) {

    override fun dispose() {
        binding.carousel.disposeComposition()
    }

    override fun postBinding() {
        binding.viewModel?.let { vm ->
            vm.posts.let {
                // With no posts setContent is skipped, so content set by an earlier binding stays.
                if(it.isNotEmpty()) {
                    binding.carousel.setContent {
                        NBCULTheme(
                            isPhone = MarketUtils.instance.isPhone()
                        ) {
                            PodcastLayout(it, vm.title) { clickedPodcast ->
                                onItemClick?.invoke(clickedPodcast)
                            }
                        }
                    }
                }
            }
        }
    }
}
