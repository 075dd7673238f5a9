// Stand-in for the vendor map SDK's data side (its layer configuration service, product time lists
// and tile server, none of which can be had): the SDK's layer configuration, each product's times
// and the tiles are read from the app's local server (the app's base_url setting). Product times go
// into the first commit's Pangea product model (TilerProductInfo), and tiles are fetched through
// Pangea's tile downloader with URLs built by Pangea's tiler URL builder.
package com.wsi.mapsdk.map;

import android.content.Context;

import com.weather.pangea.dal.TileDownloadParameters;
import com.weather.pangea.dal.TileResult;
import com.weather.pangea.dal.TileRetriever;
import com.weather.pangea.dal.ssds.tiler.Dimensions;
import com.weather.pangea.dal.ssds.tiler.TilerProductInfo;
import com.weather.pangea.dal.ssds.tiler.TilerTemplatedUrlBuilder;
import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.model.product.ProductMetaDataBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

final class WSIMapLayerSource {
    /** Where the SDK's layer configuration is served, relative to the base URL. */
    static final String LAYERS_PATH = "apps/mobile/v11/weather/map/layers";

    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** The SDK's download thread. */
    static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "wsi-map-data");
        t.setDaemon(true);
        return t;
    });

    private WSIMapLayerSource() {
    }

    static String baseUrl(Context context) {
        int id = context.getResources().getIdentifier("base_url", "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }

    private static String get(String url) throws IOException {
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            return response.body().string();
        }
    }

    /** Reads the layer configuration: the raster layers and geo overlays the map offers. */
    static void loadLayers(Context context, List<WSIMapRasterLayer> layers, List<WSIMapGeoOverlay> overlays)
            throws IOException, JSONException {
        String base = baseUrl(context);
        JSONObject config = new JSONObject(get(base + LAYERS_PATH));
        JSONArray raster = config.optJSONArray("rasterLayers");
        for (int i = 0; raster != null && i < raster.length(); i++) {
            JSONObject layer = raster.getJSONObject(i);
            ProductMetaDataBuilder meta = new ProductMetaDataBuilder()
                .setDataUrl(base + layer.getString("dataUrl"))
                .setValidBackward(layer.optLong("validBackward"))
                .setValidForward(layer.optLong("validForward"))
                .setMinimumLevelOfDetail(layer.optInt("minLod", 0))
                .setMaximumLevelOfDetail(layer.optInt("maxLod", 22))
                .setTileWidth(256)
                .setTileHeight(256);
            JSONObject bounds = layer.optJSONObject("bounds");
            if (bounds != null) {
                meta.setCoverageBounds(new LatLngBounds(
                    new LatLng(bounds.getDouble("north"), bounds.getDouble("east")),
                    new LatLng(bounds.getDouble("south"), bounds.getDouble("west"))));
            }
            layers.add(new WSIMapRasterLayer(layer.getString("name"), layer.getString("product"),
                base + layer.getString("timesUrl"), meta.build()));
        }
        JSONArray geo = config.optJSONArray("geoOverlays");
        for (int i = 0; geo != null && i < geo.length(); i++) {
            overlays.add(new WSIMapGeoOverlay(geo.getString(i)));
        }
    }

    /** The layer's product with the times its data lists (one Dimensions entry per dimension set). */
    static TilerProductInfo loadProductInfo(WSIMapRasterLayer layer) throws IOException, JSONException {
        JSONObject product = new JSONObject(get(layer.getTimesUrl()));
        JSONArray entries = product.getJSONArray("dimensions");
        List<Dimensions> dimensions = new ArrayList<>();
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            Map<String, String> values = new HashMap<>();
            JSONObject valuesJson = entry.optJSONObject("values");
            if (valuesJson != null) {
                for (Iterator<String> keys = valuesJson.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    values.put(key, valuesJson.getString(key));
                }
            }
            JSONArray timesJson = entry.getJSONArray("times");
            List<Long> times = new ArrayList<>();
            for (int t = 0; t < timesJson.length(); t++) {
                times.add(timesJson.getLong(t));
            }
            Long anchor = entry.isNull("anchor") ? null : entry.getLong("anchor");
            dimensions.add(new Dimensions(values, times, anchor));
        }
        return new TilerProductInfo(dimensions, layer.getMetaData());
    }

    /** Fetches each tile from the URL the tiler URL builder makes of the product's template, time and tile. */
    static final class HttpTileRetriever implements TileRetriever<String> {
        private final String apiKey;

        HttpTileRetriever(String apiKey) {
            this.apiKey = apiKey;
        }

        @Override
        public List<TileResult<String>> fetch(List<TileDownloadParameters> downloadParameters) throws IOException {
            List<TileResult<String>> results = new ArrayList<>(downloadParameters.size());
            for (TileDownloadParameters parameters : downloadParameters) {
                String url = new TilerTemplatedUrlBuilder(parameters.getProductInfo().getMetaData().getDataUrl(), apiKey, 1)
                    .setRequestTime(parameters.getProductDownloadUnit().getTileRequestTime())
                    .setTile(parameters.getTile())
                    .build();
                try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                    if (response.code() == 404) {
                        results.add(new TileResult<>(parameters, TileResult.Status.NO_DATA, null));
                    } else if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    } else {
                        results.add(new TileResult<>(parameters, TileResult.Status.COMPLETE, response.body().string()));
                    }
                }
            }
            return results;
        }

        @Override
        public void prefetch(List<TileDownloadParameters> downloadParameters) {
        }
    }
}
