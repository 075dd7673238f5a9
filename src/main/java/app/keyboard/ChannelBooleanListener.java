/*
 * Forwards each checked-state change from a ToggleView into the given event channel as a boolean,
 * through trySend_JP2dKIU.
 */
package app.keyboard;

import channels.EventChannel;

import widgets.ToggleView;

public final class ChannelBooleanListener implements ToggleView.ConsentHolder {
    public final EventChannel channel;

    public ChannelBooleanListener(EventChannel channel) {
        this.channel = channel;
    }

    public final void onChanged(boolean isChecked) {
        channel.trySend_JP2dKIU(isChecked);
    }
}
