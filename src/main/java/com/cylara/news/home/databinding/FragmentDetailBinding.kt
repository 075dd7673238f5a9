package com.cylara.news.home.databinding

/** The binding of layout fragment_detail: its class is app.binding.ArticlePagerBinding (one class, named here as the screens import it). */
typealias FragmentDetailBinding = app.binding.ArticlePagerBinding
