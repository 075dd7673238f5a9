// Stand-in for a shrunk lambda holder under the library short name androidx.media3.common.d0 (the
// real media3 library has no such class): each kind hands on to the app's own code. Kind 5 is the
// in-app messaging mapper: a trigger event becomes the messages of the campaigns it triggers
// (messaging.CampaignRepository.messagesFor).
package androidx.media3.common;

import io.reactivex.functions.Function;

import messaging.CampaignRepository;

import org.reactivestreams.Publisher;

public final class d0 implements Function<Object, Publisher<?>> {
    private final Object first;
    private final int kind;

    public d0(Object first, int kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public Publisher<?> apply(Object value) {
        switch (kind) {
            case 5:
                return ((CampaignRepository) first).messagesFor((String) value);
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
