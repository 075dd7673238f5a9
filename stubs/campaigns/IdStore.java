// Stands for the in-app messaging SDK's impression store: the ids of the campaigns already shown.
// Kept in memory here; load() hands back a snapshot of the stored impressions.
package campaigns;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class IdStore {
    /** One shown campaign. */
    public static final class Impression {
        public final String campaignId;

        public Impression(String campaignId) {
            this.campaignId = campaignId;
        }
    }

    /** The impressions stored when it was loaded. */
    public static final class ImpressionList {
        public final List<Impression> seen;

        public ImpressionList(List<Impression> seen) {
            this.seen = seen;
        }
    }

    private final List<Impression> impressions = new CopyOnWriteArrayList<>();

    /** Records that the campaign was shown. */
    public void store(String campaignId) {
        impressions.add(new Impression(campaignId));
    }

    public Maybe<ImpressionList> load() {
        return Maybe.just(new ImpressionList(Collections.unmodifiableList(new ArrayList<>(impressions))));
    }
}
