package databinding

/** The binding of layout recent_search_items: its class is app.binding.TextBlockBinding (one class, named here as the screens import it). */
typealias RecentSearchItemsBinding = app.binding.TextBlockBinding
