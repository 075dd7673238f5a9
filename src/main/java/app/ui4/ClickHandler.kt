/*
 * Dispatches a click by type. Type 0 finishes the gallery's activity if one is attached, 1 clears
 * the search field, and 2 hides the end card and opens the first article. Any other value goes to
 * the message item view.
 */
package app.ui4

import android.view.View
import com.cylara.news.gallery.GalleryFragment
import com.cylara.news.news.discover.search.SearchNewsFragment
import com.cylara.news.news.ui.atoms.EndVideoCardLayout
import com.urbanairship.messagecenter.MessageItemView

/**
 * Shared click listener; [type] selects how [target] handles the click.
 */
class ClickHandler(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val fragment = target as GalleryFragment
                fragment.activity?.finish()
            }
            1 -> {
                SearchNewsFragment.clearSearchField(target as SearchNewsFragment)
            }
            2 -> {
                (target as EndVideoCardLayout).run {
                    setCardVisible(false)
                    // Throws NullPointerException if the first entry or its article is null; a
                    // null listener skips the call.
                    endCardItemListener?.onArticleClick(articles[0]?.article!!)
                }
            }
            else -> {
                (target as MessageItemView).run {
                    h?.onClick(this)
                }
            }
        }
    }
}
