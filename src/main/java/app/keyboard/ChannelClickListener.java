/*
 * Turns each click on the view into a UnitValue.INSTANCE event on the channel, so receivers learn
 * that a click happened but not where.
 */
package app.keyboard;

import android.view.View;

import channels.EventChannel;

import stdlib.UnitValue;

public final class ChannelClickListener implements View.OnClickListener {
    public final EventChannel channel;

    public ChannelClickListener(EventChannel channel) {
        this.channel = channel;
    }

    @Override
    public final void onClick(View view) {
        channel.trySend_JP2dKIU(UnitValue.INSTANCE);
    }
}
