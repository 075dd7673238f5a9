package com.weather.pangea.layer.data

import com.weather.pangea.geom.LatLng
import com.weather.pangea.layer.LayerLoadingState
import com.weather.pangea.model.feature.PointFeature
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The data stream's consumer: details merged into a feature, loading states handed to the layer. */
@RunWith(RobolectricTestRunner::class)
class DataPropertiesConsumerTest {

    @Test
    fun receivedDetailsAreMergedIntoTheFeaturesProperties() {
        val storm = PointFeature("alpha", 1_000L, 0L, 0L, LatLng(29.76, -95.37), mapOf("name" to "Alpha", "category" to 1))
        Observable.just<Any>(mapOf("category" to 2, "wind" to 90)).subscribe(DataPropertiesConsumer(storm, 1))
        // Received values replace those of the same name; the others stay
        assertEquals(mapOf("name" to "Alpha", "category" to 2, "wind" to 90), storm.properties)
    }

    @Test
    fun loadingStatesGoToTheDataLayer() {
        val layer = object : AbstractDataLayer() {}
        Observable.just<Any>(LayerLoadingState.LOADING, LayerLoadingState.LOADED).subscribe(DataPropertiesConsumer(layer, 0))
        assertEquals(LayerLoadingState.LOADED, layer.loadingState)
    }
}
