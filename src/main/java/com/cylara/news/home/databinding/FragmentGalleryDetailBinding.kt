package com.cylara.news.home.databinding

/** The binding of layout fragment_gallery_detail: its class is app.binding.ArticleMapBinding (one class, named here as the screens import it). */
typealias FragmentGalleryDetailBinding = app.binding.ArticleMapBinding
