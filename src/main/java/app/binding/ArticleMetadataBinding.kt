/*
 * Binds an Article and a separate byline string onto the TextViews and FlexboxLayout of an article
 * metadata block. Each setter stores its value, ORs a bit into dirtyFlags (1 for the article, 2
 * for the byline, 4 for a full invalidation) and requests a rebind. executeBindings then takes a
 * snapshot of those bits, clears them and refreshes only the view groups whose bits are set. The
 * article drives every view except bylineView, which only the byline string feeds.
 */
package app.binding

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter
import app.binding.adapters.BindingAdapters
import com.google.android.flexbox.FlexboxLayout
import vh.Article
import com.nbcuni.telemundostation.houston.R

/**
 * The private constructor takes the array built by mapBindings. Indexes 1 through 9 are cast to
 * the superclass views in its parameter order, so a change to the layout's view order means
 * changing these indexes.
 */
class ArticleMetadataBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : AbstractArticleMetadataBinding(
    bindingComponent,
    root,
    bindings[5] as TextView,
    bindings[4] as FlexboxLayout,
    bindings[7] as TextView,
    bindings[8] as TextView,
    bindings[3] as TextView,
    bindings[1] as TextView,
    bindings[6] as TextView,
    bindings[2] as TextView,
    bindings[9] as TextView
) {
    /**
     * Starts at -1, so every bit reads as set until init calls invalidateAll and replaces the
     * value with 4.
     */
    var dirtyFlags = -1L

    /**
     * Clears the tags on the root and on each bound view, tags the root with this binding, and
     * forces a full first pass.
     */
    init {
        (bindings[0]as ConstraintLayout).tag = null
        bylines.tag = null
        metadataRow.tag = null
        publishDate.tag = null
        sponsoredLabel.tag = null
        subtitle.tag = null
        eyebrow.tag = null
        timeStamp.tag = null
        title.tag = null
        bylineView.tag = null
        setRootTag(root)
        invalidateAll()
    }

    /**
     * mapBindings walks root and collects ten views into the array layout that the private
     * constructor expects.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 10, null, null)
    )

    /**
     * Id 3 goes to setArticle and id 8 to setByline. Any other id returns false. A value of the
     * wrong type throws ClassCastException at the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            3 -> {
                setArticle(variable as Article?)
            }
            8 -> {
                setByline(variable as String?)
            }
            else -> {
                variableSet = false
            }
        }
        return variableSet
    }

    override fun setArticle(article: Article?) {
        this.article = article
        // The OR keeps any bits that are already pending, so several setter calls before one
        // rebind merge into a single pass.
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(3)
        super.requestRebind()
    }

    override fun setByline(byline: String?) {
        this.byline = byline
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(8)
        super.requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    // Bind the values in the layout
    public override fun executeBindings() {
        var timeStampVisibility = 0
        var bylineText: SpannableStringBuilder? = null
        var articleBylinesVisibility = 0
        var eyebrowText: String? = null
        var titleVisibility = 0
        var eyebrowVisibility = 0
        var eyebrowTextColor = 0
        var timeStampText: String? = null
        var title: String? = null
        var sponsoredLabel: String? = null
        var subtitleVisibility = 0
        var subtitleText: String? = null
        var sponsoredLabelVisibility = 0
        var rowMetaDataVisibility = 0
        var publishDateVisibility = 0
        var publishDate: String? = null
        val dirtyFlags: Long
        // Snapshot and clear under the lock. A setter that runs on another thread after this point
        // sets fresh bits, and those survive for the next pass instead of being lost.
        synchronized(this) {
            // Store the current dirty flags
            dirtyFlags = this.dirtyFlags
            // Clear 'em
            this.dirtyFlags = 0
        }
        val article = this.article
        val byline = this.byline
        // Mask 5 covers the article bit and the invalidate bit, so a byline-only change (bit 2)
        // skips all article work.
        val dirtyChecker = dirtyFlags and 5
        if (dirtyChecker != 0L) {
            if (article != null) {
                // This condition and the one for sponsoredLabelVisibility are the same with
                // swapped results, so exactly one of metadataRow and sponsoredLabel is shown. A
                // sponsored article with a non-empty sponsorName shows the label and hides the
                // row.
                rowMetaDataVisibility = if (article.isSponsored && article.sponsorName.isNotEmpty()) View.GONE else View.VISIBLE
                // The locals title, sponsoredLabel and publishDate shadow the view fields of the
                // same names, so this. is needed wherever the view itself is meant, as here.
                sponsoredLabel = article.sponsoredLabel(this.sponsoredLabel)
                title = article.title
                articleBylinesVisibility = if (article.bylineDisplayNames.isNotEmpty()) View.VISIBLE else View.GONE
                timeStampText = article.timeStamp
                eyebrowTextColor = article.eyebrowColor
                titleVisibility = article.titleVisibility()
                sponsoredLabelVisibility = if (article.isSponsored && article.sponsorName.isNotEmpty()) View.VISIBLE else View.GONE
                subtitleText = article.subtitle
                publishDate = article.publishDateString
                eyebrowVisibility = article.eyebrowVisibility()
                // joins the byline names with the styled "and" separator
                val context = root.context
                val builder = SpannableStringBuilder()
                val separator = SpannableString(context.resources.getString(R.string.byline_and))
                // The separator follows every name except the last. Example: names [A, B, C] give
                // A, sep, B, sep, C. One name gives no separator. An empty list leaves the builder
                // empty, and bylines is set to GONE.
                val size = article.bylineDisplayNames.size
                for (index in 0 until size) {
                    builder.append(article.bylineDisplayNames[index])
                    if (index < article.bylineDisplayNames.size - 1) {
                        // Only the separator gets the timestamp colour and the SmallCopy
                        // appearance; the names are appended unstyled.
                        separator.setSpan(
                            ForegroundColorSpan(context.getColor(R.color.article_time_stamp)), 0,
                            separator.length, 33
                        )
                        separator.setSpan(TextAppearanceSpan(context, R.style.SmallCopy), 0, separator.length, 17)
                        builder.append(separator)
                    }
                }
                bylineText = builder
                publishDateVisibility = if (article.publishDateString.isNotEmpty()) View.VISIBLE else View.GONE
                subtitleVisibility = article.subtitleVisibility()
                eyebrowText = article.eyebrow
                timeStampVisibility = article.timeStampVisibility()
            }
        }
        // Mask 6 covers the byline bit and the invalidate bit. streamFlag is true only when that
        // pass runs and byline is non-null.
        val dirtyChecker2 = dirtyFlags and 6
        val streamFlag = if (dirtyChecker2 != 0L) byline != null else false
        if (dirtyChecker != 0L) {
            this.bylines.visibility = articleBylinesVisibility
            this.bylines.text = bylineText
            this.metadataRow.visibility = rowMetaDataVisibility
            TextViewBindingAdapter.setText(this.publishDate, publishDate)
            this.publishDate.visibility = publishDateVisibility
            this.sponsoredLabel.visibility = sponsoredLabelVisibility
            BindingAdapters.bindText(this.sponsoredLabel, sponsoredLabel)

            TextViewBindingAdapter.setText(subtitle, subtitleText)
            subtitle.visibility = subtitleVisibility
            eyebrow.visibility = eyebrowVisibility
            BindingAdapters.bindText(eyebrow, eyebrowText)
            BindingAdapters.setTextColor(eyebrow, eyebrowTextColor)

            TextViewBindingAdapter.setText(timeStamp, timeStampText)
            timeStamp.visibility = timeStampVisibility
            TextViewBindingAdapter.setText(this.title, title)
            this.title.visibility = titleVisibility
        }
        // bylineView follows the byline string alone, so an article change never touches it.
        if (dirtyChecker2 != 0L) {
            BindingAdapters.setFlag(bylineView, streamFlag)
            TextViewBindingAdapter.setText(bylineView, byline)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Overwrites rather than ORs. Bit 4 alone passes both masks in executeBindings, so every view
     * group is refreshed.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L
        }
        super.requestRebind()
    }
}
