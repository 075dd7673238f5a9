// Stands for the in-app messaging SDK's error callback on the impression-store read: logs the failure.
package campaigns;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class CampaignContentMapper implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) {
        Log.w("FIAM.Headless", "Impression store read fail: " + throwable.getMessage());
    }
}
