/*
 * Holds a quadtree root spanning the whole globe, which splits after ten items down to nodes of
 * 0.01 degrees.
 */
package app.geo.index;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.Locatable;

public final class WorldIndex<T extends Locatable> {
    public static final LatLngBounds worldBounds = new LatLngBounds(new LatLng(90., 180.), new LatLng(-90., -180.));

    public final QuadTreeNode<T> index = new QuadTreeNode<>(worldBounds, 10, 0.01);
}
