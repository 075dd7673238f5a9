/*
 * Wraps each pager scroll, with its target position and whether the scroll was internal, in a
 * PagerScrollEvent and sends it on the given channel.
 */
package app.keyboard;

import com.urbanairship.android.layout.view.PagerView;

import channels.EventChannel;

public final class ChannelPageListener implements PagerView.OnScrollListener {
    public final EventChannel channel;

    public ChannelPageListener(EventChannel channel) {
        this.channel = channel;
    }

    @Override
    public final void onScrollTo(int position, boolean isInternalScroll) {
        PagerScrollEvent event = new PagerScrollEvent(position, isInternalScroll);
        channel.trySend_JP2dKIU(event);
    }
}
