package typebounds

/**
 * Lower and upper bounds of an approximation.
 */
data class ApproximationBounds<out T>(
    val lower: T,
    val upper: T
)
