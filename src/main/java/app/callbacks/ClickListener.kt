/*
 * Dispatches clicks by type to one of five owners: closing the consent banner, closing a
 * preference dialog, opening settings from the discover screen, opening an up-next article, or,
 * for any other type, closing map layer settings. Each branch casts owner to the class it expects,
 * so type and owner must be paired correctly.
 */
package app.callbacks

import android.view.View
import androidx.navigation.NavGraph
import androidx.navigation.fragment.findNavController
import app.consent.banner.BannerFragment
import com.cylara.news.news.discover.DiscoverFragment
import com.cylara.news.news.ui.atoms.UpNextAccordionView
import app.article.UpNextViewModel
import com.cylara.news.weather.interactiveradar.settings.MapLayerSettingsFragment
import com.nbcuni.telemundostation.houston.R

class ClickListener(val owner: Any, val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            TYPE_BANNER_CLOSE -> {
                (owner as BannerFragment).saveConsent("Banner - Close", true)
            }

            TYPE_PREFERENCE_DIALOG_CLOSE -> {
                val controller = (owner as PreferenceDialogFragment)
                controller.dismiss()
                // The dialog is dismissed before the result listener hears result 6; with no
                // listener set, only the dismiss happens.
                controller.resultListener?.onResult(6)
            }

            TYPE_DISCOVER_SETTINGS -> {
                (owner as DiscoverFragment).run {
                    analyticsManager.trackLink("app settings")
                    val graph = findNavController().graph.findNode(R.id.settings_nav_graph)
                    // findNode yields a NavGraph only when the settings graph exists; resetting
                    // its start destination makes the navigation below open on settingsFragment.
                    if (graph is NavGraph) {
                        graph.setStartDestination(R.id.settingsFragment)
                    }
                    findNavController().navigate(R.id.search_to_setting)
                }
            }

            TYPE_UP_NEXT_ITEM -> {
                // The clicked view must carry an UpNextViewModel as its tag, and that model's item
                // must be non-null, or the cast or the !! throws.
                val upNextViewModel = v.tag as UpNextViewModel
                (owner as UpNextAccordionView.ArticleViewHolder).onItemClickListener.onItemClicked(
                    upNextViewModel.item!!
                )
            }

            else -> {
                (owner as MapLayerSettingsFragment).closeSettings()
            }
        }
    }

    companion object {
        private const val TYPE_BANNER_CLOSE = 0
        private const val TYPE_PREFERENCE_DIALOG_CLOSE = 1
        private const val TYPE_DISCOVER_SETTINGS = 2
        private const val TYPE_UP_NEXT_ITEM = 3
    }
}
