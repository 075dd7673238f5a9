/*
 * Turns each content change it is notified of into a device volume fraction. When the fraction
 * differs from the last one seen, it stores it on the ad session coordinator and pushes it to
 * every registered ad session as setDeviceVolume through the JavaScript bridge. The handler passed
 * to the constructor controls which thread onChange runs on.
 */
package media.volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import com.adobe.marketing.mobile.internal.util.f_2;
import com.iab.omid.library.freewheeltv.publisher.AdSessionStatePublisher;

import session.AdSessionHolder;

import app.adsession.AdSessionCoordinator;
import app.adsession.AdSessionRegistry;
import app.adsession.JavascriptBridge;

public final class DeviceVolumeObserver extends ContentObserver {

    public final Context context;
    public final AudioManager audioManager;
    public final f_2 deviceInfo;
    public final VolumeListener sessionState;
    /**
     * Starts at 0, so a device that is muted from the start never triggers a first push.
     */
    public float lastVolume;

    public DeviceVolumeObserver(final Handler handler, final Context context, final f_2 deviceInfo, final AdSessionCoordinator sessionState) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        this.deviceInfo = deviceInfo;
        this.sessionState = sessionState;
    }

    public final float getVolumeLevel() {
        final AudioManager audioManager = this.audioManager;
        // Stream 3 is the music stream, AudioManager.STREAM_MUSIC.
        final int v = audioManager.getStreamVolume(3);
        final int v2 = audioManager.getStreamMaxVolume(3);
        this.deviceInfo.getClass();
        float v3 = 0.0f;
        // A zero level or zero maximum gives 0 and avoids dividing by zero. For example, level 7
        // of 15 gives about 0.467, and any ratio above 1 is capped at 1.0.
        if(v2 > 0 && v > 0) {
            v3 = ((float)v) / ((float)v2);
            if(v3 > 1.0f) {
                v3 = 1.0f;
            }
        }
        return v3;
    }

    public final void notifyVolumeChanged() {
        float volume = this.lastVolume;
        AdSessionCoordinator sessionState = (AdSessionCoordinator) this.sessionState;
        sessionState.volume = volume;
        if(sessionState.sessionRegistry == null) {
            // The registry is taken from the shared instance on the first notification.
            sessionState.sessionRegistry = AdSessionRegistry.instance;
        }
        for (AdSessionHolder sessionObject : sessionState.sessionRegistry.getSessions()) {
            AdSessionStatePublisher adSessionStatePublisher = sessionObject.publisher;
            JavascriptBridge.INSTANCE.callMethod(adSessionStatePublisher.c(), "setDeviceVolume", volume);
        }
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        float volume = this.getVolumeLevel();
        // Exact float comparison, so a change event at an unchanged level sends nothing.
        if((volume == this.lastVolume ? 0 : 1) != 0) {
            this.lastVolume = volume;
            this.notifyVolumeChanged();
        }
    }
}
