package com.weather.pangea.geom;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The tiles of one zoom level for which a product has data. A tile at any zoom is covered when its
 * tile at the coverage zoom (its ancestor, or itself) is in the set; tiles above the coverage zoom
 * are covered when any covered tile lies under them.
 */
public final class TileCoverage {

    private final int zoom;
    private final Set<Tile> coveredTiles;

    public TileCoverage(int zoom, Set<Tile> coveredTiles) {
        this.zoom = zoom;
        this.coveredTiles = Collections.unmodifiableSet(new HashSet<>(coveredTiles));
    }

    public boolean isCovered(Tile tile) {
        int dz = tile.getZoom() - zoom;
        if (dz >= 0) {
            return coveredTiles.contains(new Tile(tile.getX() >> dz, tile.getY() >> dz, zoom));
        }
        for (Tile covered : coveredTiles) {
            if (covered.getX() >> -dz == tile.getX() && covered.getY() >> -dz == tile.getY()) {
                return true;
            }
        }
        return false;
    }
}
