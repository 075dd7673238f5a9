/*
 * Mute-change listener that looks up the owner's current preroll listener on each event and passes
 * the mute flag to its onCompletionChanged.
 */
package com.cylara.news.videoplayer.ads;

public final class ControlVisibilityForwarder implements NbcPrerollControlView.OnMuteButtonChangeListener {
    public final PrerollAdView owner;

    public ControlVisibilityForwarder(PrerollAdView owner) {
        this.owner = owner;
    }

    @Override
    public final void onMuteChanged(boolean mute) {
        PrerollAdView.PrerollListener prerollListener = this.owner.getListener();
        // Events are dropped while no listener is set.
        if (prerollListener != null) {
            prerollListener.onCompletionChanged(mute);
        }
    }
}
