// Stand-in for the IAB Open Measurement SDK's ImpressionType (the OM SDK build bundled with Taboola is not
// served): what counts as the ad's impression.
package com.iab.omid.library.taboola.adsession;

public enum ImpressionType {
    DEFINED_BY_JAVASCRIPT, UNSPECIFIED, LOADED, BEGIN_TO_RENDER, ONE_PIXEL, VIEWABLE, AUDIBLE, OTHER
}
