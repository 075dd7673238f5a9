// Stand-in for the IAB Open Measurement SDK's FriendlyObstructionPurpose (FreeWheel's OM SDK build is
// not served by the registry): why a view over an ad is allowed to cover it.
package com.iab.omid.library.freewheeltv.adsession;

public enum FriendlyObstructionPurpose {
    VIDEO_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER
}
