package com.cylara.news;

/**
 * The entry point through which the application's component injects AppUpdateReceiver (Hilt generates one
 * such interface per entry point; the component implements it).
 */
public interface AppUpdateReceiver_GeneratedInjector {
    void injectAppUpdateReceiver(AppUpdateReceiver receiver);
}
