package com.cylara.news.home.databinding

/** The binding of layout fragment_search_news: its class is app.binding.FragmentSearchNewsBinding (one class, named here as the screens import it). */
typealias FragmentSearchNewsBinding = app.binding.FragmentSearchNewsBinding
