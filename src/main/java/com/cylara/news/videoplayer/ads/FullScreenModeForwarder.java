/*
 * Relays full-screen mode changes from the preroll control view to the owner's listener, read
 * afresh on each event so that a listener set later still receives them.
 */
package com.cylara.news.videoplayer.ads;

public final class FullScreenModeForwarder implements NbcPrerollControlView.OnFullScreenModeChangedListener{
    public final PrerollAdView owner;

    public FullScreenModeForwarder(PrerollAdView owner) {
        this.owner = owner;
    }

    @Override
    public final void onFullScreenModeChanged(boolean goFull) {
        PrerollAdView.PrerollListener prerollListener = this.owner.getListener();
        if (prerollListener != null) {
            prerollListener.onFullScreenModeChanged(goFull);
        }
    }
}
