// Stand-in for the FreeWheel AdManager SDK (not served by the registry): the constants, with the
// SDK's string values.
package tv.freewheel.ad;

import tv.freewheel.ad.interfaces.IConstants;

public class Constants implements IConstants {
    @Override public String EVENT_REQUEST_COMPLETE() { return "onRequestComplete"; }
    @Override public String EVENT_SLOT_STARTED() { return "onSlotStarted"; }
    @Override public String EVENT_SLOT_ENDED() { return "onSlotEnded"; }
    @Override public String EVENT_SLOT_IMPRESSION() { return "slotImpression"; }
    @Override public String EVENT_AD_IMPRESSION() { return "defaultImpression"; }
    @Override public String INFO_KEY_SUCCESS() { return "success"; }
    @Override public String INFO_KEY_SLOT_CUSTOM_ID() { return "customId"; }
    @Override public String INFO_KEY_AD_ID() { return "adId"; }
    @Override public String ADUNIT_PREROLL() { return "_fw_preroll"; }
}
