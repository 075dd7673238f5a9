// Stand-in for the Taboola SDK's Taboola entry point (com.taboola:android-sdk is not served by the
// registry). init keeps the publisher it is given and starts the SDK's parts (TaboolaImpl.init);
// there is no Taboola server here, so no widget is ever filled.
package com.taboola.android;

public final class Taboola {
    private static volatile TBLPublisherInfo publisherInfo;
    private static final TaboolaImpl taboolaImpl = new TaboolaImpl();

    private Taboola() {
    }

    public static void init(TBLPublisherInfo info) {
        publisherInfo = info;
        taboolaImpl.init(info);
    }

    /** The SDK's implementation object: its network manager and advertising-id holder. */
    public static TaboolaImpl getTaboolaImpl() {
        return taboolaImpl;
    }
}
