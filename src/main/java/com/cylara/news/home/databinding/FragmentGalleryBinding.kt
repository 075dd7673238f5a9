package com.cylara.news.home.databinding

/** The binding of layout fragment_gallery: its class is app.binding.ArticlePagerBinding2 (one class, named here as the screens import it). */
typealias FragmentGalleryBinding = app.binding.ArticlePagerBinding2
