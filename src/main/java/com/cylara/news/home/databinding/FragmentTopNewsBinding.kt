package com.cylara.news.home.databinding

/** The binding of layout fragment_top_news: its class is app.binding.RefreshListBindingBase (one class, named here as the screens import it). */
typealias FragmentTopNewsBinding = app.binding.RefreshListBindingBase
