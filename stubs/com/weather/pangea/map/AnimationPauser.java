// Stands for the map SDK's (Pangea's) animation pauser: pauses the time animation while animating
// layers load (pauseDuration ms through animationController) and unpauses it through pausable.
package com.weather.pangea.map;

public class AnimationPauser {
    public final LayerManager layerManager;
    public final Pausable pausable;
    public final AnimationController animationController;
    public long pauseDuration;

    public AnimationPauser(LayerManager layerManager, Pausable pausable,
            AnimationController animationController, long pauseDuration) {
        this.layerManager = layerManager;
        this.pausable = pausable;
        this.animationController = animationController;
        this.pauseDuration = pauseDuration;
    }
}
