// Stand-in for the map SDK's camera-animation callback (com.weather.pangea.map.camera.CancelableCallback; the SDK
// is not served by any registry): told when an animated camera move ends or is cut short.
package com.weather.pangea.map.camera;

public interface CancelableCallback {
    void onCancel();

    void onFinish();
}
