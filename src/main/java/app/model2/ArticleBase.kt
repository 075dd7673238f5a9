package app.model2

/**
 * The feed's content items under the name most callers use: the same class as [KindParcel], so
 * lists declared with it (a feed's data items, a collection's items) are parsed by the "kind"
 * rule registered for KindParcel.
 */
typealias ArticleBase = KindParcel
