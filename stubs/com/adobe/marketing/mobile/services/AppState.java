// Stands for Adobe Mobile Core's AppState (com.adobe.marketing.mobile:core is not served by the
// registry): whether the app is in the foreground or the background.
package com.adobe.marketing.mobile.services;

public enum AppState {
    FOREGROUND,
    BACKGROUND,
    UNKNOWN
}
