package device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Keeps {@link HdmiOutputState} in step with the HDMI audio plug broadcast. */
public final class HdmiAudioPlugReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !"android.media.action.HDMI_AUDIO_PLUG".equals(intent.getAction())) {
            return;
        }
        // EXTRA_AUDIO_PLUG_STATE: 1 when plugged, 0 when unplugged.
        int state = intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", -1);
        HdmiOutputState.outputDeviceStatus = state == 1 ? "connected" : state == 0 ? "noOutputDevice" : "unknown";
    }
}
