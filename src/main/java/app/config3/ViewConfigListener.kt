package app.config3

/** A listener kept by a [ViewConfig]; ViewConfig only holds its listeners and calls none. */
interface ViewConfigListener
