/*
 * Callback for uploading a stored ANR report; it only logs, at debug level, whether the request
 * failed or returned a response.
 */
package anr;

import com.taboola.lightnetwork.protocols.http.HttpError;
import com.taboola.lightnetwork.protocols.http.HttpManager;
import com.taboola.lightnetwork.protocols.http.HttpResponse;

import sdk.SdkInitializer;

public final class AnrReportResponseHandler implements HttpManager.NetworkResponse {
    @Override
    public final void onError(HttpError error) {
        int defaultValue = AnrWatchdog.DEFAULT_VALUE;
        // Nothing is retried or saved again here, because the constructor of AnrWatchdog has
        // already removed the report from the saved map.
        SdkInitializer.debug("a", "TBLANRHandler | reportFailureToKusto() | Fetch failure, error: " + error);
    }

    @Override
    public final void onResponse(HttpResponse httpResponse) {
        int defaultValue = AnrWatchdog.DEFAULT_VALUE;
        SdkInitializer.debug("a", "TBLANRHandler | reportSuccessToKusto() | Fetch success, response: " + httpResponse);
    }
}
