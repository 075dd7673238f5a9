// Stand-in for OneTrust's OTCallback (com.onetrust.cmp:native-sdk is not served by the registry):
// the callback startSDK answers on.
package com.onetrust.otpublishers.headless.Public;

import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

public interface OTCallback {
    void onSuccess(OTResponse successResponse);

    void onFailure(OTResponse errorResponse);
}
