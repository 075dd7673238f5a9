package tg

/**
 * Which station build this is. The app's package and flavor ("telemundohuston") are the Telemundo
 * (Spanish-language) station, not a regional sports network.
 */
object StationFlags {
    const val IS_TLMD: Boolean = true
    const val IS_RSN: Boolean = false
}
