package app.config

/** The "navigation" block of the app configuration, as Configurations names it. */
typealias Navigation2 = Navigation
