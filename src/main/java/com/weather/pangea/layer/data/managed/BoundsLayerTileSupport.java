/*
 * Turns a geographic box and zoom into web-mercator tile grids, one grid per download unit, and
 * filters tiles by their download state. getWorldTiles maps the box's corners to column and row
 * ranges through column and row, which clamp each index into the grid. The two filters only read
 * each tile's data and failed mark.
 */
package com.weather.pangea.layer.data.managed;

import androidx.annotation.NonNull;

import com.weather.pangea.dal.TileDownloadUnit;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.Tile;
import com.weather.pangea.internal.Preconditions;

import java.util.ArrayList;
import java.util.Collection;

/**
 * {@link LayerTileSupport} for a view given by its geographic box and zoom: a unit's tiles are the
 * web-mercator tiles covering the box. A tile is missing while it has no data and has not failed,
 * and can be shown once it has data.
 *
 * @param <DataT> type of the tile data
 */
public final class BoundsLayerTileSupport<DataT> implements LayerTileSupport<DataT> {

    private volatile LatLngBounds bounds;
    private volatile int zoom;

    public BoundsLayerTileSupport(@NonNull LatLngBounds bounds, int zoom) {
        setView(bounds, zoom);
    }

    public void setView(@NonNull LatLngBounds bounds, int zoom) {
        this.bounds = Preconditions.checkNotNull(bounds, "bounds cannot be null");
        this.zoom = zoom;
    }

    @Override
    public Collection<LayerTile<DataT>> getWorldTiles(int zoomOffset, Collection<TileDownloadUnit> units) {
        // A negative sum floors at zoom 0. For example, zoom 1 with offset -3 gives z 0, n 1 and
        // the single tile 0,0.
        int z = Math.max(0, zoom + zoomOffset);
        int n = 1 << z;
        // Reading the volatile box once keeps all four edges from the same box, even if setView
        // runs meanwhile.
        LatLngBounds view = bounds;
        int west = column(view.getSouthWest().getLongitude(), n);
        int east = column(view.getNorthEast().getLongitude(), n);
        // Rows grow southward, so the north edge gives the smaller row and the loop runs north to
        // south.
        int north = row(view.getNorthEast().getLatitude(), n);
        int south = row(view.getSouthWest().getLatitude(), n);
        Collection<LayerTile<DataT>> tiles = new ArrayList<>();
        // Units are the outer loop, so each unit gets the whole grid in turn; no units gives an
        // empty list.
        for (TileDownloadUnit unit : units) {
            for (int x = west; x <= east; x++) {
                for (int y = north; y <= south; y++) {
                    tiles.add(new LayerTile<DataT>(new Tile(x, y, z), unit));
                }
            }
        }
        return tiles;
    }

    @Override
    public Collection<LayerTile<DataT>> getMissingTiles(Collection<LayerTile<DataT>> tiles) {
        Collection<LayerTile<DataT>> missing = new ArrayList<>();
        for (LayerTile<DataT> tile : tiles) {
            if (tile.getData() == null && !tile.hasFailed()) {
                missing.add(tile);
            }
        }
        return missing;
    }

    @Override
    public Collection<LayerTile<DataT>> getTilesThatCanBeShown(Collection<LayerTile<DataT>> tiles) {
        Collection<LayerTile<DataT>> shown = new ArrayList<>();
        for (LayerTile<DataT> tile : tiles) {
            if (tile.getData() != null) {
                shown.add(tile);
            }
        }
        return shown;
    }

    private static int column(double longitude, int n) {
        // For example, longitude 0 at n 4 gives 180/360*4 = 2, so column 2; longitude 180 gives 4,
        // which is clamped to 3.
        return clamp((int) Math.floor((longitude + 180.0) / 360.0 * n), n);
    }

    private static int row(double latitude, int n) {
        // Latitude is capped where the mercator square ends. Latitude 0 at n 4 gives log(0+1) = 0,
        // so (1-0)/2*4 = row 2.
        double lat = Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude)));
        return clamp((int) Math.floor((1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2 * n), n);
    }

    private static int clamp(int index, int n) {
        return Math.max(0, Math.min(n - 1, index));
    }
}
