package newsui

import appcore.Dispatcher
import com.cylara.news.news.NewsFragment
import util.isLandscape

/**
 * The news screen's connectivity listener: when the network comes back while the screen's view
 * exists, its content (pager wiring and child feed fragment) is set up again.
 */
class ViewModelComponentBuilder(private val fragment: NewsFragment) : Dispatcher.ConnectivityListener {

    override fun onConnectivityChanged(isConnected: Boolean) {
        if (isConnected && fragment.isViewReady) {
            fragment.setupContent(fragment.requireContext().isLandscape())
        }
    }
}
