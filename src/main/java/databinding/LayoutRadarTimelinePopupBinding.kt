package databinding

/** The binding of layout layout_radar_timeline_popup: its class is app.binding.StatusMessageBinding (one class, named here as the screens import it). */
typealias LayoutRadarTimelinePopupBinding = app.binding.StatusMessageBinding
