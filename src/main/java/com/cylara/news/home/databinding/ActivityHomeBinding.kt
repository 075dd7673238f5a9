package com.cylara.news.home.databinding

/** The binding of layout activity_home: its class is app.binding.FragmentContainerBinding (one class, named here as the screens import it). */
typealias ActivityHomeBinding = app.binding.FragmentContainerBinding
