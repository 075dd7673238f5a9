package databinding

/** The binding of layout fragment_alert_tag_list: its class is app.binding.ComposeToolbarBinding (one class, named here as the screens import it). */
typealias FragmentAlertTagListBinding = app.binding.ComposeToolbarBinding
