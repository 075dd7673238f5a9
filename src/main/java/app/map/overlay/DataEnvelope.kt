package app.map.overlay

import android.view.View
import com.mapbox.geojson.Feature
import com.mapbox.mapboxsdk.style.layers.Layer

/**
 * What an overlay was rendered into: the map layers that draw it, the feature its source holds for
 * it (null until one is made) and the view that contains the map; while that view is detached, a
 * new feature stays on the envelope and is not added to the source.
 */
class DataEnvelope(
    @JvmField val container: View,
    @JvmField val layer: List<Layer>,
    @JvmField var feature: Feature? = null
)
