package com.cylara.news.home.databinding

/** The binding of layout shimmer_home: its class is app.binding.ShimmerLayoutBinding (one class, named here as the screens import it). */
typealias ShimmerHomeBinding = app.binding.ShimmerLayoutBinding
