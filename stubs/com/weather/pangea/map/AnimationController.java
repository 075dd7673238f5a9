// Stands for the map SDK's (Pangea's) time animation controller: pause(ms) holds the animation on its
// current frame for that many milliseconds (kept here as the pause asked for last).
package com.weather.pangea.map;

public class AnimationController {
    public long pausedFor;

    public void pause(long durationMillis) {
        pausedFor = durationMillis;
    }
}
