// Stands for Firebase Performance Monitoring's remote config manager (the Performance SDK is not in
// the build; see the other com.google.firebase.perf stand-ins): one per process, from getInstance().
package com.google.firebase.perf.config;

public class RemoteConfigManager {
    private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

    private RemoteConfigManager() {
    }

    public static RemoteConfigManager getInstance() {
        return INSTANCE;
    }
}
