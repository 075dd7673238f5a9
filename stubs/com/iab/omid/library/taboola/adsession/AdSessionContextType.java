// Stand-in for the IAB Open Measurement SDK's AdSessionContextType (the OM SDK build bundled with Taboola is not
// served): the kind of content an ad session measures.
package com.iab.omid.library.taboola.adsession;

public enum AdSessionContextType {
    HTML, NATIVE, JAVASCRIPT
}
