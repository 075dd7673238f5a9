package app.callbacks

import com.cylara.news.news.detail.article.ArticleDetailFragment

/**
 * Posted by LiveDataObserver once the detail's feed has loaded and the player is available:
 * renders the article of the article detail [target] when the fragment reports ready. [action] is
 * the dispatch kind of the posting code (5), the same job as DeferredActionRunnable's action 5.
 */
class StartNextVideo(val target: Any, val action: Int) : Runnable {

    override fun run() {
        val fragment = target as ArticleDetailFragment
        if (fragment.isReady) {
            fragment.render(fragment.article)
        }
    }
}
