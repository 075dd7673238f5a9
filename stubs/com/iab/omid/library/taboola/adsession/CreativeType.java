// Stand-in for the IAB Open Measurement SDK's CreativeType (the OM SDK build bundled with Taboola is not
// served): the kind of creative an ad session measures.
package com.iab.omid.library.taboola.adsession;

public enum CreativeType {
    DEFINED_BY_JAVASCRIPT, HTML_DISPLAY, NATIVE_DISPLAY, VIDEO, AUDIO
}
