// Stand-in for Adobe Mobile Core's AdobeCallbackWithError (com.adobe.marketing.mobile:core is not
// served): a callback that is told why no value came.
package com.adobe.marketing.mobile;

public interface AdobeCallbackWithError<T> extends AdobeCallback<T> {
    void fail(AdobeError error);
}
