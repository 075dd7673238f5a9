package com.cylara.news.home.databinding

/** The binding of layout layout_locations_search_suggestions_item: its class is app.binding.TitleBinding (one class, named here as the screens import it). */
typealias LayoutLocationsSearchSuggestionsItemBinding = app.binding.TitleBinding
