// Stands for the map SDK's (Pangea's) pausable animation: pause stops it until unpause is called.
package com.weather.pangea.map;

public class Pausable {
    public boolean paused;

    public void pause() {
        paused = true;
    }

    public void unpause() {
        paused = false;
    }
}
