package com.cylara.news.home.databinding

/** The binding of layout fragment_section: its class is app.binding.ToolbarTabsBase (one class, named here as the screens import it). */
typealias FragmentSectionBinding = app.binding.ToolbarTabsBase
