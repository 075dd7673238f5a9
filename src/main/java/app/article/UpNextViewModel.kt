package app.article

import androidx.databinding.BaseObservable
import vh.Article

/**
 * What the full-screen end-of-video card (layout_video_end_card_fullscreen) and the up-next rows
 * show: the article that plays next. The bindings read the fields directly (UpNextBindingImpl reads
 * [article], the landscape NextVideoOverlayBinding reads [listIndexZero], the first entry of the
 * up-next list; the row click hands [item] on). After changing them the owner calls notifyChange()
 * so the bound views rebind.
 */
class UpNextViewModel : BaseObservable() {
    /** The next article. */
    @JvmField var article: Article? = null

    /** The first entry of the up-next list. */
    @JvmField var listIndexZero: Article? = null

    /** The feed item a click on the row opens. */
    @JvmField var item: FeedItem? = null
}
