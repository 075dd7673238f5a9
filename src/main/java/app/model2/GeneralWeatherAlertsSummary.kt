package app.model2

/**
 * count stays null when absent, which is distinct from zero.
 */
data class GeneralWeatherAlertsSummary(
        @JsonKey("count")
        val count: Int? = null
)
