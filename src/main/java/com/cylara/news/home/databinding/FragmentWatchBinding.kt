package com.cylara.news.home.databinding

/** The binding of layout fragment_watch: its class is app.binding.ComposeContainerBinding (one class, named here as the screens import it). */
typealias FragmentWatchBinding = app.binding.ComposeContainerBinding
