// Stand-in for Airship's WalletLoadingActivity (com.urbanairship:urbanairship-core is not served):
// the activity that resolves a wallet checkout URL and opens the pass. c is its live result (a Uri
// or the exception); Result is the result type, a_2 the shrunk build's name for it.
package com.urbanairship.actions;

import android.app.Activity;
import android.net.Uri;
import androidx.lifecycle.MutableLiveData;

public class WalletLoadingActivity extends Activity {
    public final MutableLiveData<a_2> c = new MutableLiveData<>();

    public static class Result {
        public final Uri uri;
        public final Exception exception;

        public Result(Uri uri, Exception exception) {
            this.uri = uri;
            this.exception = exception;
        }
    }

    public static final class a_2 extends Result {
        public a_2(Uri uri, Exception exception) {
            super(uri, exception);
        }
    }
}
