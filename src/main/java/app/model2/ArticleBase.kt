package app.model2

import android.os.Parcel

/**
 * Base of the feed's content items (the "items" of a feed's data, a collection's items...).
 * It is a [KindParcel]: the JSON "kind" is kept and parcelled first.
 */
open class ArticleBase : KindParcel {
    constructor() : super()
    constructor(parcel: Parcel) : super(parcel)
}
