package databinding

/** The binding of layout fragment_scores: its class is app.binding.MainToolbarBinding (one class, named here as the screens import it). */
typealias FragmentScoresBinding = app.binding.MainToolbarBinding
