package com.cylara.news.home.databinding

/** The binding of layout activity_gallery: its class is app.binding.FragmentBinding (one class, named here as the screens import it). */
typealias ActivityGalleryBinding = app.binding.FragmentBinding
