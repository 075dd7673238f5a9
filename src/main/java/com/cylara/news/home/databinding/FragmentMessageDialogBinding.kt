package com.cylara.news.home.databinding

/** The binding of layout fragment_message_dialog: its class is app.binding.ToolbarBinding2 (one class, named here as the screens import it). */
typealias FragmentMessageDialogBinding = app.binding.ToolbarBinding2
