/*
 * Handles clicks for several views, branching on the kind fixed at construction and casting target
 * to what that kind needs. One branch reports a toggle state as UI event 16, and one rebinds an
 * article screen to its up-next video. Another expands or collapses a menu entry's children within
 * an adapter list, and the rest dismiss a control or a fragment. Kinds outside the constants fall
 * to the AddLocationFragment branch.
 */
package app.callbacks

import android.view.View
import events.UiEvent
import com.cylara.news.news.discover.MenuAdapter
import app.article.NavItem as NavigationMenu
import com.cylara.news.videoplayer.view.PlayerControlView
import com.cylara.news.weather.forecast.hourly.GraphTypeSelectorFragment
import com.cylara.news.weather.settings.AddLocationFragment
import com.cylara.news.analytics.adobe.ContinuousPlay
import com.cylara.news.news.detail.article.ArticleDetailFragment
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger

class ViewClickListener2(val target: Any?, val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            ENTRY -> {
                val purpose = target as ConfigEntry
                val uiEvent = UiEvent(16)
                uiEvent.id = purpose.vendorId
                // status is 1 when legitSwitch is checked and 0 otherwise. With no listener set,
                // the event is dropped and only logged.
                uiEvent.status = if (purpose.legitSwitch.isChecked) 1 else 0
                val listener = purpose.eventListener
                if (listener != null) {
                    listener.onUiEvent(uiEvent)
                } else {
                    OTLogger.a(
                        6,
                        "OneTrust",
                        "Error on sending UI events, listener set was found to be null." + "This could be because the activity has been recreated. \n Please set listener to get UI event callbacks."
                    )
                }
            }

            BACK -> with(target as ArticleDetailFragment) {
                // continuousPlay is reset to FIRST_PLAY before the up-next video is bound.
                continuousPlay = ContinuousPlay.FIRST_PLAY
                ArticleDetailFragment.logVideoClick()
                bindContent(upNextVideo)
            }

            STOP -> with(target as PlayerControlView) {
                showMainControls()
                componentListener.onDismiss()
            }

            UP_NEXT -> with(target as MenuAdapter.MenuItemViewHolder) {
                val navItem = view.tag as NavigationMenu
                // Expanding inserts the children right after this row, at bindingAdapterPosition +
                // 1, and turns the arrow to 180°. Collapsing removes every element equal to a
                // child and turns the arrow back to 0. isExpanded flips last, so it must match
                // whether the children are currently in the list.
                if (navItem.isExpanded) {
                    adapter.submitList(adapter.currentList.toMutableList().apply { removeAll(navItem.children!!) })
                    binding!!.image.animate().rotation(0f).setDuration(450L).start()
                } else {
                    adapter.submitList(adapter.currentList.toMutableList().apply { addAll(bindingAdapterPosition + 1, navItem.children!!) })
                    binding!!.image.animate().rotation(180f).setDuration(450L).start()
                }
                navItem.isExpanded = !navItem.isExpanded
            }

            SPEED -> with(target as GraphTypeSelectorFragment) {
                dismiss()
            }

            else -> with(target as AddLocationFragment) {
                dismiss()
            }
        }
    }

    companion object {
        const val ENTRY = 0
        const val BACK = 1
        const val UP_NEXT = 2
        const val STOP = 3
        const val SPEED = 4
    }
}
