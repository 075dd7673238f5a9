// Stand-in for the IAB Open Measurement SDK's ad session configuration (the OM SDK build bundled
// with Taboola is not served): creative and impression types and who reports impressions and media
// events. As in the SDK, a NONE impression owner is refused.
package adsession;

import com.iab.omid.library.taboola.adsession.CreativeType;
import com.iab.omid.library.taboola.adsession.ImpressionType;
import com.iab.omid.library.taboola.adsession.Owner;

public final class OmidSessionConfig {
    public final CreativeType creativeType;
    public final ImpressionType impressionType;
    public final Owner impressionOwner;
    public final Owner mediaEventsOwner;

    private OmidSessionConfig(CreativeType creativeType, ImpressionType impressionType, Owner impressionOwner, Owner mediaEventsOwner) {
        this.creativeType = creativeType;
        this.impressionType = impressionType;
        this.impressionOwner = impressionOwner;
        this.mediaEventsOwner = mediaEventsOwner;
    }

    public static OmidSessionConfig create(CreativeType creativeType, ImpressionType impressionType, Owner impressionOwner, Owner mediaEventsOwner) {
        if (creativeType == null || impressionType == null || impressionOwner == null) {
            throw new IllegalArgumentException("CreativeType, ImpressionType and impression Owner are required");
        }
        if (impressionOwner == Owner.NONE) {
            throw new IllegalArgumentException("Impression owner is none");
        }
        return new OmidSessionConfig(creativeType, impressionType, impressionOwner, mediaEventsOwner == null ? Owner.NONE : mediaEventsOwner);
    }
}
