/*
 * Tests three helpers in Utils. The first decides whether a Location is supported, from its
 * country code or from its place id. The second turns a map polyline overlay into a styled GeoJSON
 * line feature. The third hex-encodes a SHA-256 digest.
 */
package app.util2

import app.media.Location
import com.google.gson.JsonObject
import com.mapbox.geojson.LineString
import com.weather.pangea.geom.LatLng
import com.weather.pangea.model.overlay.FillStyle
import com.weather.pangea.model.overlay.PolylinePath
import com.weather.pangea.model.overlay.StrokeStyle
import com.weather.pangea.model.overlay.StrokeStyleBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UtilsTest {

    /**
     * Only placeId and countryCode vary; placeId is also passed as the fifth argument, and every
     * other field is fixed.
     */
    private fun location(placeId: String, countryCode: String) =
        Location(placeId, 0, 40.7, -74.0, placeId, "10001", countryCode, "NY",
            false, false, false, false, true, true)

    @Test
    fun onlyUsPuertoRicoAndCanadaOrTheAppsOwnRowsAreSupported() {
        assertTrue(Utils.isSupportedLocation(location("123", "US")))
        assertTrue(Utils.isSupportedLocation(location("123", "PR")))
        assertTrue(Utils.isSupportedLocation(location("123", "CA")))
        // Country codes are case-sensitive.
        assertFalse(Utils.isSupportedLocation(location("123", "us")))
        // Any country other than US, PR and CA is rejected when the place id is an ordinary one.
        assertFalse(Utils.isSupportedLocation(location("123", "MX")))
        // The device, market and test rows are accepted anywhere.
        assertTrue(Utils.isSupportedLocation(location("TwcLocation 1", "MX")))
        assertTrue(Utils.isSupportedLocation(location("Test Location 0", "FR")))
    }

    @Test
    fun aPolylineOverlayBecomesALineFeatureCarryingItsIdZoomsAndStyles() {
        val stroke = StrokeStyleBuilder().setWidth(2f).build()
        // The fill style has no bearing on the asserted properties.
        val fill = FillStyle(0, 0f)
        val overlay = object : PolylinePath {
            override fun getId() = "route-1"
            override fun getGeoCenter() = LatLng(41.0, -73.0)
            override fun getMinimumZoom() = 3.0
            override fun getMaximumZoom() = 12.0
            override fun getFillStyle() = fill
            override fun getStrokeStyle(): StrokeStyle = stroke
            // The second point is given past 180 degrees east, so the conversion has to wrap it.
            override fun getGeoPoints() = listOf(LatLng(40.0, -74.0), LatLng(42.0, 190.0))
        }

        // The feature's id, its overlayId property and its zoom range all come from the overlay's
        // own getters.
        val feature = Utils.overlayToStyledFeature(overlay)

        assertEquals("route-1", feature.id())
        assertEquals("route-1", feature.getStringProperty("overlayId"))
        assertEquals(3.0, feature.getNumberProperty("minZoom").toDouble(), 0.0)
        assertEquals(12.0, feature.getNumberProperty("maxZoom").toDouble(), 0.0)
        // strokeId is the identity hash of the stroke object, so two separately built strokes with
        // equal settings get different ids.
        assertEquals(System.identityHashCode(stroke).toString(), feature.getStringProperty("strokeId"))
        val line = feature.geometry() as LineString
        // GeoJSON takes longitude first; 190 degrees east wraps to 170 degrees west.
        assertEquals(listOf(-74.0 to 40.0, -170.0 to 42.0), line.coordinates().map { it.longitude() to it.latitude() })
        // Properties are a Gson JsonObject, which the string and number property reads above
        // depend on.
        assertTrue(feature.properties() is JsonObject)
    }

    @Test
    fun sha256HexIsLowercaseAndPadded() {
        // The expected digest of "abc" contains the bytes 01 and 03, so it checks that each byte
        // is written as two lowercase hex digits, 64 characters in all.
        assertEquals(
            "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
            Utils.sha256Hex("abc")
        )
    }
}
