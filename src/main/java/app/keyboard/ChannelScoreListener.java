/*
 * Bridges the score view's selection callback to an event channel; each score is sent as an int,
 * autoboxed to Integer, with no filtering or range check.
 */
package app.keyboard;

import com.urbanairship.android.layout.view.ScoreView;

import channels.EventChannel;

/**
 * Sends each selected score to the channel.
 */
public final class ChannelScoreListener implements ScoreView.OnScoreSelectedListener
{
    public final EventChannel channel;

    public ChannelScoreListener(EventChannel channel)
    {
        this.channel = channel;
    }

    @Override
    public final void onScoreSelected(int score)
    {
        channel.trySend_JP2dKIU(score);
    }
}
