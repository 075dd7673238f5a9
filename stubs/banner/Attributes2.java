// Stand-in for the consent SDK's Google vendor-list row holder (OneTrust native SDK UI, not served
// by the registry), under the name the vendor toggle listener calls: the vendor's list entry, the
// SDK its choices go to, whether UI events are sent and the app's event listener.
package banner;

import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import org.json.JSONObject;

import events.UiEventListener;

public final class Attributes2 {
    public final JSONObject vendor;
    public final OTPublishersHeadlessSDK otSdk;
    public final boolean eventsEnabled;
    public final UiEventListener eventListener;

    public Attributes2(JSONObject vendor, OTPublishersHeadlessSDK otSdk, boolean eventsEnabled, UiEventListener eventListener) {
        this.vendor = vendor;
        this.otSdk = otSdk;
        this.eventsEnabled = eventsEnabled;
        this.eventListener = eventListener;
    }
}
