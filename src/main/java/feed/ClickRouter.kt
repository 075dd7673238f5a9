/*
 * Routes a click to one of six actions picked by actionType, casting target to the type that
 * action needs: setting the search loading flag, forwarding a menu item, running a retry lambda,
 * dismissing the graph selector, observing the location result or closing a modal activity. Every
 * value above 4 goes to the modal branch.
 */
package feed

import android.view.View
import com.cylara.news.news.NewsFragment
import com.cylara.news.news.discover.MenuAdapter
import com.cylara.news.weather.forecast.hourly.GraphTypeSelectorFragment
import com.cylara.news.weather.settings.AddLocationFragment
import com.urbanairship.android.layout.ui.ModalActivity
import app.binding.MainActivityBinding
import app.article.NavItem

class ClickRouter(private val target: Any, private val actionType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                val newsFragment = target as NewsFragment
                val drawerLayout = (newsFragment.binding as MainActivityBinding).drawerLayout
                // Loading is set to true unless the drawer exists and is open, so a null
                // drawerLayout counts as closed.
                newsFragment.searchViewModel.setLoading(!(drawerLayout != null && drawerLayout.isOpen))
            }

            1 -> {
                val onMenuItemClickListener = target as MenuAdapter.OnMenuItemClickListener
                // The clicked view must be non-null and tagged with a NavItem, or this line
                // throws.
                onMenuItemClickListener.onMenuItemClick(v!!.tag as NavItem)
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val retry = target as () -> Unit
                retry.invoke()
            }

            3 -> {
                val graphTypeSelectorFragment = target as GraphTypeSelectorFragment
                graphTypeSelectorFragment.dismiss()
            }

            4 -> (target as AddLocationFragment).observeLocationResult()

            else -> {
                val activity = target as ModalActivity
                ModalActivity.j(activity)
                activity.finish()
            }
        }
    }
}
