/*
 * Dispatches a click by kind: 0 stores an allow-all consent on a BannerFragment, sends UI event 3
 * and dismisses with the same label; 1 clears a SearchFilter's text and filter; any other kind
 * calls startTimer(false) on an EndVideoCardLayout and opens its third article.
 */
package app.callbacks

import android.view.View
import app.consent.banner.BannerFragment
import app.listeners.SearchFilter
import com.cylara.news.news.ui.atoms.EndVideoCardLayout
import events.UiEvent

class ActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> with(target as BannerFragment) {
                viewModel.consentStore.saveConsent("Banner - Allow All")
                uiUtils.sendEvent(UiEvent(3), uiEventListener)
                reportAndDismiss("Banner - Allow All")
            }
            1 -> (target as SearchFilter).apply {
                searchInput?.let {
                    it.text?.clear()
                    clearFilter()
                }
            }
            else -> with(target as EndVideoCardLayout) {
                startTimer(false)
                // A null slot or article at index 2 throws here.
                endCardItemListener?.onArticleClick(articles[2]?.article!!)
            }
        }
    }
}
