/*
 * Shows the top news feed in a RecyclerView. The bound InAppMessage supplies the feed items, a
 * click listener and a settings store, and executeBindings turns the items into the adapter's
 * ordered list. The adapter and its spacing decoration are built on the first bind; every later
 * bind rebuilds the list from scratch and submits a copy. Breaking articles go to the top,
 * articles of the second Kind go to the top or just behind a leading view type 101 item,
 * exclusives and in-app items go to the end, and everything else is dropped.
 */
package app.binding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import vh.Article
import app.article.FeedItem
import app.article.InAppMessage
import app.article.InAppMessageItem
import app.fragment.SpacingItemDecoration
import app.prefs.SettingsStore
import app.util2.Utils
import com.cylara.news.network.model.BreakingType
import com.cylara.news.network.model.Kind
import com.cylara.news.news.topnews.TopNewsAdapter as InAppMessageAdapter

class TopNewsBinding(
    root: View,
    component: DataBindingComponent?
) : RecyclerListBinding(
    component,
    root,
    ViewDataBinding.mapBindings(component, root, 1, null, null)[0] as RecyclerView
) {
    /**
     * Bit 0x1 marks a new InAppMessage and 0x2 a full refresh; either bit rebuilds the list.
     */
    var mDirtyFlags = -1L

    init {
        this.list.tag = null
        // The layout's app:layoutManager can't be read in this build (see README).
        if (this.list.layoutManager == null) this.list.layoutManager = LinearLayoutManager(root.context)
        setRootTag(root)
        invalidateAll()
    }

    override fun executeBindings() {
        var flags = 0L

        synchronized(this) {
            flags = mDirtyFlags
            mDirtyFlags = 0L
        }

        var itemMessages: List<FeedItem>? = null
        var itemMessageListener: InAppMessageAdapter.ArticleClickListener? = null
        var itemPreferenceStorage: SettingsStore? = null
        val item = mItem
        if (flags and 0x3L != 0L && item != null) {
            itemMessages = item.messages

            itemMessageListener = item.messageListener

            itemPreferenceStorage = item.preferenceStorage
        }


        if (flags and 0x3L != 0L) {
            // Built only once, so repeated binds reuse the adapter and do not stack extra 12dp
            // spacing decorations. Both constructor arguments and itemMessages need a non-null
            // InAppMessage by the time this runs.
            if (list.adapter == null) {
                list.adapter = InAppMessageAdapter(
                    itemPreferenceStorage!!,
                    itemMessageListener!!
                )
                list.addItemDecoration(SpacingItemDecoration(spacing = Utils.dpToPx(12)))
            }
            val adapter = list.adapter as InAppMessageAdapter

            // Rebuild the adapter's list and submit a copy of it.
            adapter.items = arrayListOf()
            itemMessages!!.forEach { message ->
                when (message) {
                    is Article -> {
                        // valueOf throws IllegalArgumentException for a name that is not a Kind
                        // constant.
                        val kind = Kind.valueOf(message.kind)
                        val config = adapter.config

                        // Branches on the declaration order of Kind, so reordering its constants
                        // changes which branch each article takes.
                        when (kind.ordinal) {
                            0 -> {
                                 // BreakingType.valueOf also throws on an unknown name. Types not
                                 // listed below are dropped.
                                 val breakingType = BreakingType.valueOf(message.type)

                                when (breakingType) {
                                    BreakingType.EXCLUSIVE, BreakingType.EXCLUSIVE_EYEBROW -> {
                                        // Skipped when config.priority equals the message id.
                                        // Otherwise config.priority is reset and the message is
                                        // appended at the end.
                                        if (config.priority != message.id) {
                                            config.priority = 0

                                            val top = adapter.items.size

                                          adapter.items.add(top, message)
                                        }
                                    }

                                    BreakingType.BREAKING, BreakingType.BREAKING_EYEBROW,
                                    BreakingType.WAR_TOP, BreakingType.SPECIAL_REPORTS ->
                                        if (config.launchVersion != message.id) {
                                            config.launchVersion = 0
                                            adapter.items.add(0, message)
                                        }

                                    else -> {
                                    }
                                }
                            }

                            // Skipped when config.sessionCount equals the message id; otherwise
                            // the count is reset to 0 before inserting.
                            1 -> if (config.sessionCount != message.id) {
                                config.sessionCount = 0
                                // This item shadows the bound InAppMessage and holds the current
                                // first entry. If that entry is an Article of view type 101, the
                                // message goes just behind it at index 1; otherwise it goes at
                                // index 0.
                                val item = adapter.items.firstOrNull()
                                val top =
                                    if (item is Article && InAppMessageAdapter.ViewTypeResolver.viewTypeFor(
                                            item
                                        ) == 101
                                    ) 1 else 0

                               adapter.items.add(top, message)
                            }

                            else -> {
                            }
                        }
                    }

                    is InAppMessageItem -> {
                       // In-app items are appended in feed order. Items of any other type are
                       // dropped.
                       adapter.items.add(message)
                    }

                    else -> {
                    }
                }
            }
            // toList hands the adapter a separate list instance rather than adapter.items itself.
            adapter.submitList(adapter.items.toList())
            // Turns off item animations for this list after each rebuild.
            list.itemAnimator = null

        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Variable 12 is the InAppMessage. It is not observed, so changes inside it need another
     * setVariable call.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            12 -> {
                mItem = variable as InAppMessage?
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                notifyPropertyChanged(12)
                super.requestRebind()
                return true
            }
        }
        return false
    }
}
