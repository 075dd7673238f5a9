// Stand-in for the Taboola SDK's implementation object (com.taboola:android-sdk is not served): the
// SDK's network manager and its advertising-id holder. init(publisher), run once by Taboola.init,
// does what the SDK's start does with the app's Taboola code: it makes the configuration manager
// (app.taboola.TaboolaConfigManager) and the ANR watchdog (anr.AnrWatchdog, which sends the ANR
// reports kept from the last run and starts watching once the configuration has loaded), then
// gives the manager the publisher, which fetches the configuration. It needs the application
// context the ad SDK start keeps (ads.omsdk.ApplicationContextHolder); without one it does nothing.
package com.taboola.android;

import ads.omsdk.ApplicationContextHolder;
import anr.AnrWatchdog;
import app.taboola.TaboolaConfigManager;
import com.taboola.android.global_components.advertisingid.TBLAdvertisingIdInfo;
import com.taboola.android.global_components.diag.gueh.exception.TBLGlobalUncaughtExceptionHandler;
import com.taboola.android.global_components.network.TBLNetworkManager;
import events.EventsManager;

public final class TaboolaImpl {
    private final TBLNetworkManager networkManager = new TBLNetworkManager();
    private final TBLAdvertisingIdInfo advertisingIdInfo = new TBLAdvertisingIdInfo();
    private TaboolaConfigManager configManager;
    private AnrWatchdog anrWatchdog;

    public TBLNetworkManager getNetworkManager() {
        return networkManager;
    }

    public TBLAdvertisingIdInfo getAdvertisingIdInfo() {
        return advertisingIdInfo;
    }

    public synchronized TaboolaConfigManager getConfigManager() {
        return configManager;
    }

    public synchronized AnrWatchdog getAnrWatchdog() {
        return anrWatchdog;
    }

    synchronized void init(TBLPublisherInfo publisherInfo) {
        if (configManager != null || ApplicationContextHolder.getInstance().context == null) {
            return;
        }
        configManager = new TaboolaConfigManager(networkManager, new TBLGlobalUncaughtExceptionHandler(), new EventsManager());
        anrWatchdog = new AnrWatchdog(configManager);
        configManager.setPublisherId(publisherInfo == null ? null : publisherInfo.getPublisherName());
    }
}
