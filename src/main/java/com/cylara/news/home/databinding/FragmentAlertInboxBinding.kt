package com.cylara.news.home.databinding

/** The binding of layout fragment_alert_inbox: its class is app.binding.ListFragmentBinding (one class, named here as the screens import it). */
typealias FragmentAlertInboxBinding = app.binding.ListFragmentBinding
