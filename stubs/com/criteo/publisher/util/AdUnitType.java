// Stands for the Criteo Publisher SDK's AdUnitType (the SDK is not served): the kinds of ad slot a
// bid is asked for.
package com.criteo.publisher.util;

public enum AdUnitType {
    CRITEO_BANNER,
    CRITEO_INTERSTITIAL,
    CRITEO_CUSTOM_NATIVE,
    CRITEO_REWARDED
}
