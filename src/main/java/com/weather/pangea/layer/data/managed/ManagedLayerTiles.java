package com.weather.pangea.layer.data.managed;

import androidx.annotation.RestrictTo;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.dal.TileDownloadUnit;
import com.weather.pangea.internal.Preconditions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

/**
 * An implementation of {@link OkLayerTiles} that caches which {@link TileDownloadUnit} was used to create the tiles.
 * <p>
 * Will never create duplicate tiles and will clean up unnecessary tiles from the pool when {@link #cleanupTiles()} is called.
 *
 * @param <DataT> type for a single tile
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ManagedLayerTiles<DataT> implements OkLayerTiles<DataT>
{
    /**
     * Tiles for every unit are drawn from this pool, so a tile shared by several units exists only
     * once.
     */
    public final LayerTilePool<DataT> tilePool;
    public final LayerTileSupport tileSupport;

    /**
     * Entries are removed only by retainDownloadUnits and retainTimes. A pool tile that no entry
     * here references is dropped on the next cleanupTiles.
     */
    public final HashMap<TileDownloadUnit, Collection<LayerTile<DataT>>> tilesByUnit = new HashMap<>();

    /**
     * Creates an instance of {@link ManagedLayerTiles}.
     *
     * @param pool {@link LayerTilePool} to use in this object
     * @param layerTileSupport {@link LayerTileSupport} to use in this object
     */
    public ManagedLayerTiles(LayerTilePool<DataT> pool, LayerTileSupport layerTileSupport)
    {
        this.tilePool = Preconditions.checkNotNull(pool, "pool cannot be null");
        this.tileSupport = Preconditions.checkNotNull(layerTileSupport, "layerTileSupport cannot be null");
    }

// Implementation Methods
//----------------------------------------------------------------------------------------------------------------------

    @Override
    public final void cleanupTiles()
    {
        // The pool keeps only tiles still reachable from a cached unit. Calling this after
        // retainDownloadUnits or retainTimes releases the tiles of the units they removed.
        Collection<LayerTile<DataT>> allTiles = getAllTiles();
        tilePool.retainAll(allTiles);
    }

    /**
     * Tells the underlying {@link LayerTilePool} to clear the set of added tiles.
     */
    @Override
    public final void clearAdded()
    {
        tilePool.clearAdded();
    }

    @Override
    public final void clearErrors()
    {
        tilePool.clearErrors();
    }

    @Override
    public final Collection<LayerTile<DataT>> createTiles(Collection<TileDownloadUnit> addedTiles)
    {
        // Unlike getTiles, this neither reads nor fills tilesByUnit and does not go through
        // tilePool.
        return tileSupport.getWorldTiles(0, addedTiles);
    }

    @Override
    public final Collection<LayerTile<DataT>> getAllTiles()
    {
        // A tile that belongs to several units is added once per unit, so the result can hold
        // duplicates.
        Collection<LayerTile<DataT>> allTiles = new ArrayList<>();
        for (Collection<LayerTile<DataT>> tiles : tilesByUnit.values())
        {
            allTiles.addAll(tiles);
        }
        return allTiles;
    }

    @Override
    public final Collection<LayerTile<DataT>> getMissingTiles(Collection<TileDownloadUnit> units)
    {
        Collection<LayerTile<DataT>> tiles = getTiles(units);
        return tileSupport.getMissingTiles(tiles);
    }

    @Override
    public final Collection<LayerTile<DataT>> getTiles(Collection<TileDownloadUnit> units)
    {
        // The result follows the order of units and repeats a tile when units overlap. Empty input
        // gives an empty list.
        Collection<LayerTile<DataT>> result = new ArrayList<>(units.size());
        for (TileDownloadUnit unit : units)
        {
            Collection<LayerTile<DataT>> tiles = tilesByUnit.get(unit);

            //if this is a new unit, have tileSupport determine all LayerTiles that correspond to this unit and save off that set
            if (tiles == null)
            {
                Collection<TileDownloadUnit> singleFetchUnit = Collections.singleton(unit);
                Collection<LayerTile<DataT>> worldTiles = tileSupport.getWorldTiles(0, singleFetchUnit);
                // Going through the pool reuses a tile already created for another unit instead of
                // creating a second copy.
                tiles = tilePool.getOrAddAllTiles(worldTiles);
                tilesByUnit.put(unit, tiles);
            }

            //regardless of actual tile creation, always add the cached tiles to the result set
            result.addAll(tiles);
        }
        return result;
    }

    @Override
    public final Collection<LayerTile<DataT>> getTilesThatCanBeShown(Collection<TileDownloadUnit> units)
    {
        //first, get all the tiles for the given units
        Collection<LayerTile<DataT>> tiles = getTiles(units);
        //then, have our support class pick the tiles that can be shown
        return tileSupport.getTilesThatCanBeShown(tiles);
    }

    @Override
    public final void retainDownloadUnits(Collection<TileDownloadUnit> accurate)
    {
        // Only the map entries are dropped here; their tiles stay in the pool until cleanupTiles
        // runs.
        tilesByUnit.keySet().retainAll(accurate);
    }

    /**
     * Purges the entire map cache for a {@link RequestTime} that is not in use.
     * @param validTimes the set to retain - all units that do not contain a RequestTime in this set will be purged from the map
     */
    @Override
    public final void retainTimes(Collection<RequestTime> validTimes)
    {
        // Entries are removed through the key-set iterator. Removing them from the map directly
        // during the loop would throw ConcurrentModificationException.
        Iterator<TileDownloadUnit> times = tilesByUnit.keySet().iterator();
        while (times.hasNext())
        {
            TileDownloadUnit nextUnit = times.next();
            RequestTime nextTime = nextUnit.getTileRequestTime();
            if (!validTimes.contains(nextTime))
            {
                times.remove();
            }
        }
    }
}
