package states

/** The two ends of a shared-element state transition: the card in the list, and the detail page. */
enum class TransitionState {
    Start,
    End,
}
