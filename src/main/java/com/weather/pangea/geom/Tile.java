/*
 * Holds tile coordinates as given, without checking that they lie inside the 2^zoom grid.
 * getBounds converts column and row to degrees with the web-mercator tile formulas.
 */
package com.weather.pangea.geom;

/**
 * A web-mercator map tile: column x, row y (0 at the north edge) at zoom level zoom.
 */
public final class Tile {

    private final int x;
    private final int y;
    private final int zoom;

    public Tile(int x, int y, int zoom) {
        this.x = x;
        this.y = y;
        this.zoom = zoom;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZoom() {
        return zoom;
    }

    /** The geographic box the tile covers. */
    public LatLngBounds getBounds() {
        // Tiles per side at this zoom, held as a double so the divisions below are not integer
        // divisions. The shift gives a positive count only for zoom 0 to 30.
        double n = 1 << zoom;
        double west = x / n * 360.0 - 180.0;
        double east = (x + 1) / n * 360.0 - 180.0;
        // Rows count down from the north, so row y gives the north edge and row y + 1 the south
        // edge; e.g. zoom 1, tile (1, 0) spans longitude 0 to 180 and latitude 0 to about 85.05.
        return new LatLngBounds(new LatLng(latitudeOf(y, n), east), new LatLng(latitudeOf(y + 1, n), west));
    }

    private static double latitudeOf(int row, double n) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * row / n))));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Tile)) {
            return false;
        }
        Tile tile = (Tile) o;
        return x == tile.x && y == tile.y && zoom == tile.zoom;
    }

    @Override
    public int hashCode() {
        return (31 * x + y) * 31 + zoom;
    }

    @Override
    public String toString() {
        return "Tile{x=" + x + ", y=" + y + ", zoom=" + zoom + '}';
    }
}
