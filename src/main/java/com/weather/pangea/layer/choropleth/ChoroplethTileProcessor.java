/*
 * Collects the features of all target tiles on screen and hands them to a
 * ChoroplethFeatureHandler, which then rebuilds its regions. Layer times are ignored because
 * regions depend only on tile content.
 */
package com.weather.pangea.layer.choropleth;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.layer.data.managed.LayerTile;
import com.weather.pangea.layer.data.managed.OnScreenLayerTiles;
import com.weather.pangea.layer.data.managed.TiledLayerProcessor;
import com.weather.pangea.model.feature.Feature;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class ChoroplethTileProcessor implements TiledLayerProcessor<Collection<Feature>> {

    public final ChoroplethFeatureHandler featureHandler;

    public ChoroplethTileProcessor(final ChoroplethFeatureHandler featureHandler) {
        this.featureHandler = featureHandler;
    }

    @Override
    public void setLayerTimes(final Collection<RequestTime> layerTimes) {
        //not needed
    }

    @Override
    public void setCurrentTiles(final OnScreenLayerTiles<Collection<Feature>> tiles) {
        final Collection<LayerTile<Collection<Feature>>> targetTiles = tiles.getTargetTiles();
        final List<Feature> list = new ArrayList<>();
        for (final LayerTile<Collection<Feature>> tile : targetTiles) {
            final Collection<Feature> layerSpecificData = tile.getData();
            // Tiles that have no data yet are skipped, so a partly loaded screen yields only the
            // features already downloaded.
            if (layerSpecificData != null) {
                list.addAll(layerSpecificData);
            }
        }

        // The features field is set to an unmodifiable copy before updateRegions runs, so later
        // changes to list cannot alter what the handler sees.
        featureHandler.features = Collections.unmodifiableList(new ArrayList<>(list));
        featureHandler.updateRegions();
    }
}
