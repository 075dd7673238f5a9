package of

/** The default zoom limits: no zooming out below the fitted image, up to twice its size. */
open class DefaultZoomBoundsProvider(
    open val minScaleFactor: Float = 1f,
    open val maxScaleFactor: Float = 2f,
)
