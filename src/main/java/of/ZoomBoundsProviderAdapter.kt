package of

/** Hands a bounds provider's limits to a zoomable controller, keeping the maximum at least the minimum. */
class ZoomBoundsProviderAdapter(private val provider: DefaultZoomBoundsProvider) {
    val minScaleFactor: Float
        get() = provider.minScaleFactor

    val maxScaleFactor: Float
        get() = maxOf(provider.minScaleFactor, provider.maxScaleFactor)
}
