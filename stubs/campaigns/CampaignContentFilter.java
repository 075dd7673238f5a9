// Stands for the in-app messaging SDK's callback that logs whether a campaign was already shown
// (kind 1: content is the campaign, the value the "already impressed" answer).
package campaigns;

import android.util.Log;

import com.google.internal.firebase.inappmessaging.v1.CampaignProto;

import io.reactivex.functions.Consumer;

public final class CampaignContentFilter implements Consumer<Object> {
    private final Object content;
    private final int kind;

    public CampaignContentFilter(Object content, int kind) {
        this.content = content;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        if (kind != 1) {
            throw new IllegalStateException("Unsupported kind " + kind);
        }
        CampaignProto.ThickContent campaign = (CampaignProto.ThickContent) content;
        String id = campaign.E() == CampaignProto.ThickContent.PayloadCase.VANILLA_PAYLOAD
                ? campaign.H().B() : campaign.C().B();
        Log.i("FIAM.Headless", "Already impressed campaign " + id + " ? : " + value);
    }
}
