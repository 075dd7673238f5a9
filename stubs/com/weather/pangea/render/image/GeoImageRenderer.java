// Stands for the map SDK's (Pangea's) geo-referenced image renderer (GL drawing can't run on the
// JVM): setImages keeps the images it is to draw.
package com.weather.pangea.render.image;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GeoImageRenderer {
    public final List<Object> images = new ArrayList<>();

    public void setImages(Collection<?> newImages) {
        images.clear();
        images.addAll(newImages);
    }
}
