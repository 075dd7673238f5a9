package app.article

import androidx.databinding.BaseObservable
import vh.Article

/**
 * One article card of the end-of-video card set and up-next rows. The bindings read the fields
 * directly; after changing them the owner calls notifyChange() to rebind.
 */
class ArticleCardItem : BaseObservable() {
    @JvmField var article: Article? = null

    /** The first card of the set (the next video). */
    @JvmField var isFirst: Boolean = false

    /** Shown in the compact card form. */
    @JvmField var compact: Boolean = false

    /** The card shows its subtitle on two lines instead of one. */
    @JvmField var isExpanded: Boolean = false
}
