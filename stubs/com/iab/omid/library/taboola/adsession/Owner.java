// Stand-in for the IAB Open Measurement SDK's Owner (the OM SDK build bundled with Taboola is not
// served): who reports an ad session's events.
package com.iab.omid.library.taboola.adsession;

public enum Owner {
    NATIVE, JAVASCRIPT, NONE
}
