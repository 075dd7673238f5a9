/*
 * A runnable that updates the search view model's loading flag and, once the fragment's view is
 * ready, refreshes the drawer padding.
 */
package feed

import com.cylara.news.news.NewsFragment
import app.binding.MainActivityBinding

class NavigationRefreshTask(
    private val fragment: NewsFragment,
    private val refresh: Boolean
) : Runnable {
    override fun run() {
        // Loading stays true if it is already true, or it becomes true when a refresh runs before
        // initialization.
        fragment.searchViewModel.setLoading(
            (!fragment.searchViewModel.initialized && refresh)
                    || fragment.searchViewModel.loading.value == true
        )

        if (fragment.isViewReady) {
            val navigationView = (fragment.binding as MainActivityBinding).navigationView!!

            fragment.updateDrawerPadding(navigationView)
        }
    }
}
