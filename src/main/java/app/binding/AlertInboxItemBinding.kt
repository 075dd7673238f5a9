/*
 * Binds one alert message to an inbox card. Its title, tag and relative time go into three text
 * views, with colours chosen from the read state and the tag, and taps on the card and the image
 * go to the alert listener. setVariable, invalidateAll and observed article changes only set bits
 * in mDirtyFlags and request a rebind. Bit 0x1 marks the article, 0x2 the listener and 0x4 a full
 * refresh. executeBindings later takes and clears those bits under the lock and updates only the
 * views the bits cover.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.article.AlertMessage
import app.binding.click.ClickHandler as OnClickListener
import com.google.android.material.card.MaterialCardView
import com.cylara.news.news.alertinbox.AlertInboxAdapter
import com.nbcuni.telemundostation.houston.R
import java.util.Locale

/**
 * Views are passed to the base class by slot index from mapBindings, so a layout change that
 * renumbers views must update these indices and the slot count of six below.
 */
class AlertInboxItemBinding private constructor(
    root: View,
    component: DataBindingComponent?,
    bindings: Array<Any?>
) : AlertCardBinding(
    component,
    root,
    bindings[0] as MaterialCardView,
    bindings[4] as ImageView,
    bindings[2] as TextView,
    bindings[1] as TextView,
    bindings[3] as TextView
), OnClickListener.Listener {
    constructor(root: View, component: DataBindingComponent?) : this(
        root,
        component,
        ViewDataBinding.mapBindings(component, root, 6, null, viewIndices)
    )

    /**
     * Starts at -1 so every bit is set until init calls invalidateAll, which narrows it to 0x4.
     */
    var mDirtyFlags = -1L
    val dismissListener: OnClickListener
    val openListener: OnClickListener

    companion object {

        val viewIndices = SparseIntArray().apply {
            put(R.id.contentLayout, 5)
        }
    }

    init {
        // Clears the tags that mapBindings used to find these views.
        this.card.tag = null
        this.image.tag = null
        this.title.tag = null
        this.subtitle.tag = null
        this.footer.tag = null
        setRootTag(root)

        // listeners
        dismissListener = OnClickListener(this, 2)
        // Source ids 1 and 2 match the branches of _internalCallbackOnClick: 1 opens the article
        // and 2 marks it read.
        openListener = OnClickListener(this, 1)

        // Starts with a full refresh, so the first executeBindings attaches the click listeners.
        invalidateAll()
    }

    override fun executeBindings() {
        var flags = 0L

        // The flags are taken under the lock, so a change made while binding sets fresh bits for
        // the next pass instead of being lost.
        synchronized(this) {
            flags = mDirtyFlags
            mDirtyFlags = 0L
        }

        var modelRelativeTime: String? = null
        var itemModelTagLowerCaseJavaLangStringEnString: String? = null
        var modelIsReadModelTagLowerCaseJavaLangStringEnStringCet9Color = 0
        var modelTitle: String? = null
        var modelIsReadModelTagLowerCaseJavaLangStringEnStringCet9Color3 = 0
        val model = article
        // Runs for an article change or a full refresh. With a null article the locals keep null
        // and 0, so the texts are cleared and the colours are set to 0.
        if (flags and 0x5L != 0L && model != null) {
            modelRelativeTime = model.relativeTime
            itemModelTagLowerCaseJavaLangStringEnString = model.tag
            // Title and footer share this colour: tertiary once the alert is read, primary
            // otherwise.
            modelIsReadModelTagLowerCaseJavaLangStringEnStringCet9Color = ContextCompat.getColor(
                root.context,
                when {
                    model.isRead -> R.color.labelColorTertiary
                    else -> R.color.labelColorPrimary
                }
            )
            modelTitle = model.title
            modelIsReadModelTagLowerCaseJavaLangStringEnStringCet9Color3 = ContextCompat.getColor(
                root.context,
                when {
                    // Read alerts use tertiary. Unread ones are coloured by the lowercased tag:
                    // "Weather" becomes "weather" and gives accentColor201, "breaking" and
                    // "lo-ultimo" give accentColor601, and any other tag gives
                    // labelColorSecondary.
                    model.isRead -> R.color.labelColorTertiary
                    else -> when (model.tag.lowercase(Locale.getDefault())) {
                        "breaking" -> R.color.accentColor601
                        "weather" -> R.color.accentColor201
                        "lo-ultimo" -> R.color.accentColor601
                        else -> R.color.labelColorSecondary
                    }
                }
            )
        }

        // Listeners are attached only on a full refresh. alertListener is read at tap time, so a
        // listener change (0x2) needs no view update.
        if (flags and 0x4L != 0L) {
            card.setOnClickListener(openListener)
            image.setOnClickListener(dismissListener)
        }
        if (flags and 0x5L != 0L) {
            TextViewBindingAdapter.setText(this.title, modelTitle)
            this.title.setTextColor(modelIsReadModelTagLowerCaseJavaLangStringEnStringCet9Color)
            TextViewBindingAdapter.setText(this.subtitle, itemModelTagLowerCaseJavaLangStringEnString)
            this.subtitle.setTextColor(modelIsReadModelTagLowerCaseJavaLangStringEnStringCet9Color3)
            TextViewBindingAdapter.setText(this.footer, modelRelativeTime)
            this.footer.setTextColor(modelIsReadModelTagLowerCaseJavaLangStringEnStringCet9Color)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        super.requestRebind()
    }

    /**
     * Local field 0 is the article registered in setVariable; nothing else is observed.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeArticle(`object` as AlertMessage?, fieldId)
            }
        }
        return false
    }

    private fun onChangeArticle(article: AlertMessage?, fieldId: Int): Boolean {
        when (fieldId) {
            // Only field id 0 marks the article views dirty; any other field id returns false and
            // leaves the views as they are.
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    /**
     * Variable 18 is the article and 14 the listener; any other id returns false so the caller
     * knows the variable was not taken.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            18 -> {
                val message = variable as AlertMessage?
                updateRegistration(0, message)
                article = message
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                notifyPropertyChanged(18)
                super.requestRebind()
                return true
            }

            14 -> {
                alertListener = variable as AlertInboxAdapter.AlertInboxItemListener?
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                notifyPropertyChanged(14)
                super.requestRebind()
                return true
            }
        }
        return false
    }

    /**
     * alertListener and article are read when the tap happens; with no listener set, a tap does
     * nothing.
     */
    override fun _internalCallbackOnClick(sourceId: Int) {
        when (sourceId) {
            1 -> {

                alertListener?.onOpen(article)
                return
            }

            2 -> {

                alertListener?.onMarkRead(article)
                return
            }
        }
    }

}
