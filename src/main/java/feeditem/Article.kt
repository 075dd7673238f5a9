package feeditem

/** The feed mapper's name for the article card item (vh.Article). */
typealias Article = vh.Article
