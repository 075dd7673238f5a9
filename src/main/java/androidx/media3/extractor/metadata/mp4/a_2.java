/*
 * Comparator whose selector chooses one of three orderings: slow-motion segments through
 * SlowMotionData.Segment.a, files by a fixed-length name prefix, or map tiles by zoom level.
 */
package androidx.media3.extractor.metadata.mp4;

import com.weather.pangea.layer.data.managed.LayerTileWithPlaceholder;

import files.FileNames;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Comparator;

public final class a_2 implements Comparator {

    public final int a;

    public a_2(int i2) {
        this.a = i2;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int kind = this.a;
        switch (kind) {
            case 0:
                return SlowMotionData.Segment.a((SlowMotionData.Segment) obj, (SlowMotionData.Segment) obj2);
            case 1:
                File file = (File) obj;
                File file2 = (File) obj2;
                Charset charset = FileNames.CHARSET;
                // Names are compared lexicographically over their first PREFIX_LENGTH characters
                // only, so files that share that prefix compare equal; a shorter name makes
                // substring throw.
                return file.getName().substring(0, FileNames.PREFIX_LENGTH).compareTo(file2.getName().substring(0, FileNames.PREFIX_LENGTH));
            default:
                LayerTileWithPlaceholder layerTileWithPlaceholder = (LayerTileWithPlaceholder) obj;
                LayerTileWithPlaceholder layerTileWithPlaceholder2 = (LayerTileWithPlaceholder) obj2;
                int zoom = layerTileWithPlaceholder.getAvailableTile().getCoordinate().getZoom();
                int zoom2 = layerTileWithPlaceholder2.getAvailableTile().getCoordinate().getZoom();
                // Orders tiles by descending zoom: zooms 5 and 3 give -1, so the zoom 5 tile sorts
                // first.
                if (zoom2 < zoom) {
                    return -1;
                }
                return zoom2 == zoom ? 0 : 1;
        }
    }
}
