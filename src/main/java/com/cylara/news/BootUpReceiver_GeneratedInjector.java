package com.cylara.news;

/**
 * The entry point through which the application's component injects BootUpReceiver (Hilt generates one
 * such interface per entry point; the component implements it).
 */
public interface BootUpReceiver_GeneratedInjector {
    void injectBootUpReceiver(BootUpReceiver receiver);
}
