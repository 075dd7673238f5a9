// Stands for the in-app messaging SDK's campaign protocol message (ThickContent: a campaign with its
// vanilla or experimental payload), with its accessors under the short names the first commit's code
// uses: D() is "is test campaign", E() the payload case, H() the vanilla payload, C() the
// experimental payload, and B() a payload's campaign id.
package com.google.internal.firebase.inappmessaging.v1;

public final class CampaignProto {
    private CampaignProto() {
    }

    /** The campaign id a payload carries. */
    public static final class Payload {
        private final String campaignId;

        public Payload(String campaignId) {
            this.campaignId = campaignId;
        }

        public String B() {
            return campaignId;
        }
    }

    public static final class ThickContent {
        public enum PayloadCase {
            VANILLA_PAYLOAD,
            EXPERIMENTAL_PAYLOAD,
            PAYLOAD_NOT_SET
        }

        private final boolean testCampaign;
        private final PayloadCase payloadCase;
        private final Payload payload;

        public ThickContent(boolean testCampaign, PayloadCase payloadCase, Payload payload) {
            this.testCampaign = testCampaign;
            this.payloadCase = payloadCase;
            this.payload = payload;
        }

        public boolean D() {
            return testCampaign;
        }

        public PayloadCase E() {
            return payloadCase;
        }

        /** The vanilla payload; an empty one when the campaign carries the other kind. */
        public Payload H() {
            return payloadCase == PayloadCase.VANILLA_PAYLOAD ? payload : new Payload(null);
        }

        /** The experimental payload; an empty one when the campaign carries the other kind. */
        public Payload C() {
            return payloadCase == PayloadCase.EXPERIMENTAL_PAYLOAD ? payload : new Payload(null);
        }
    }
}
