/*
 * Stores locatable items in a quadtree over latitude and longitude. Each item sits in the deepest
 * node whose bounds wholly contain it. Insertion descends into an existing child when one contains
 * the item. Otherwise a full node that is still larger than the minimum size splits: it creates
 * the child that fits the new item and then reinserts its own items. Intersection queries test
 * this node's items and then recurse only into children whose bounds overlap the query.
 */
package app.geo.index;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.Locatable;
import com.weather.pangea.internal.Preconditions;

import java.util.ArrayList;

public final class QuadTreeNode<T extends Locatable> implements Locatable {
    public final LatLngBounds bounds;
    public final ArrayList<T> items = new ArrayList<>();

    /**
     * Item count at which a node tries to split; it must be at least one.
     */
    public final int maxItems;
    /**
     * Smallest width and height in degrees a node may have and still split.
     */
    public final double minBoundsDegrees;

    /**
     * Children start null and are created one at a time by splitAndInsert, so any of them may
     * still be null after a split.
     */
    public QuadTreeNode<T> northWest;
    public QuadTreeNode<T> northEast;
    public QuadTreeNode<T> southWest;
    public QuadTreeNode<T> southEast;

    public QuadTreeNode(LatLngBounds bounds, int maxElementsBeforeSplit, double minBoundsDegrees) {
        this.bounds = Preconditions.checkNotNull(bounds, "bounds cannot be null.");
        Preconditions.checkArgument(maxElementsBeforeSplit > 0, "maxElementsBeforeSplit must be at least one.");
        Preconditions.checkArgument(minBoundsDegrees > 0, "minBoundsDegrees must be greater than zero.");
        maxItems = maxElementsBeforeSplit;
        this.minBoundsDegrees = minBoundsDegrees;
    }

    @Override
    public LatLngBounds getBounds() {
        return bounds;
    }

    /**
     * Items that straddle a child boundary, or that arrive while the node cannot split, stay in
     * this node's list, so a node can hold more than maxItems.
     */
    public void insert(T item) {
        // A full node is split only while it is still larger than the minimum size
        boolean split = items.size() >= maxItems && bounds.getWidth() > minBoundsDegrees && bounds.getHeight() > minBoundsDegrees;

        LatLngBounds itemBounds = item.getBounds();

        if (northWest != null && northWest.getBounds().contains(itemBounds))
            northWest.insert(item);

        else if (northEast != null && northEast.getBounds().contains(itemBounds))
            northEast.insert(item);

        else if (southWest != null && southWest.getBounds().contains(itemBounds))
            southWest.insert(item);

        else if (southEast != null && southEast.getBounds().contains(itemBounds))
            southEast.insert(item);

        else if (split)
            splitAndInsert(item);

        else
            items.add(item);
    }

    /**
     * The quadrant corners are taken from this node's bounds; for the world node, midLng = -180 +
     * 360/2 = 0 and midLat = -90 + 180/2 = 0, so the north-west child covers latitudes 0 to 90 and
     * longitudes -180 to 0. Only the quadrant holding the new item is created. If no quadrant
     * fully contains the item, it is added here and no child is created.
     */
    public void splitAndInsert(T item) {
        LatLngBounds itemBounds = item.getBounds();

        double midLng = bounds.getSouthWest().getLongitude() + bounds.getWidth() / 2;
        double midLat = bounds.getSouthWest().getLatitude() + bounds.getHeight() / 2;

        double north = bounds.getNorthEast().getLatitude();
        double south = bounds.getSouthWest().getLatitude();
        double east = bounds.getNorthEast().getLongitude();
        double west = bounds.getSouthWest().getLongitude();

        LatLngBounds nw = new LatLngBounds(new LatLng(north, midLng), new LatLng(midLat, west));
        LatLngBounds ne = new LatLngBounds(new LatLng(north, east), new LatLng(midLat, midLng));
        LatLngBounds sw = new LatLngBounds(new LatLng(midLat, midLng), new LatLng(south, west));
        LatLngBounds se = new LatLngBounds(new LatLng(midLat, east), new LatLng(south, midLng));

        if (nw.contains(itemBounds)) {
            northWest = new QuadTreeNode<>(nw, maxItems, minBoundsDegrees);
            northWest.insert(item);
            reinsertItems();
        } else if (ne.contains(itemBounds)) {
            northEast = new QuadTreeNode<>(ne, maxItems, minBoundsDegrees);
            northEast.insert(item);
            reinsertItems();
        } else if (sw.contains(itemBounds)) {
            southWest = new QuadTreeNode<>(sw, maxItems, minBoundsDegrees);
            southWest.insert(item);
            reinsertItems();
        } else if (se.contains(itemBounds)) {
            southEast = new QuadTreeNode<>(se, maxItems, minBoundsDegrees);
            southEast.insert(item);
            reinsertItems();
        } else {
            items.add(item);
        }
    }

    /**
     * Works on a copy because insert may add items back to this list during the loop, and clearing
     * first stops the split test from counting items that are about to move.
     */
    public void reinsertItems() {
        final ArrayList<T> copy = new ArrayList<>(items);
        items.clear();
        for (T locatable : copy) {
            insert(locatable);
        }
    }

    /**
     * The parameter hides the bounds field, so every test here uses the query bounds. It returns
     * true at the first item found that overlaps them.
     */
    public boolean intersects2(LatLngBounds bounds) {
        LatLngBounds b = bounds.getBounds();

        // First check to see if there is an item in this node's list which intersects the boundary.
        for (T t : items) {
            LatLngBounds b2 = t.getBounds();

            if (b2.intersects(b)) return true;
        }

        if (intersectsNode(northWest, bounds)) return true;
        if (intersectsNode(northEast, bounds)) return true;
        if (intersectsNode(southWest, bounds)) return true;
        if (intersectsNode(southEast, bounds)) return true;

        return false;
    }

    /**
     * A null child, or a child whose bounds miss the query, is skipped without visiting its
     * subtree.
     */
    public static boolean intersectsNode(QuadTreeNode node, LatLngBounds bounds) {
        LatLngBounds b = bounds.getBounds();
        return node != null && node.getBounds().intersects(b) && node.intersects2(bounds);
    }
}
