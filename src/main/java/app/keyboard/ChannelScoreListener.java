package app.keyboard;

import com.urbanairship.android.layout.view.ScoreView;

import channels.EventChannel;

/**
 * Keeps a channel for score selection events. No send happens in this class.
 */
public final class ChannelScoreListener implements ScoreView.OnScoreSelectedListener
{
    public final EventChannel channel;

    public ChannelScoreListener(EventChannel channel)
    {
        this.channel = channel;
    }
}
