package com.cylara.news.home.databinding

/** The binding of layout activity_detail: its class is app.binding.FragmentHostBinding (one class, named here as the screens import it). */
typealias ActivityDetailBinding = app.binding.FragmentHostBinding
