package ads.container

import com.wsi.mapsdk.map.WSIMapDelegate

/**
 * A listener of the weather map's callbacks (active raster layer, data loading, geo overlays, shown time) that
 * [MapDelegateBroadcaster] forwards them to; the broadcaster is one itself, so the map view takes it as its delegate.
 */
interface MapDelegate : WSIMapDelegate
