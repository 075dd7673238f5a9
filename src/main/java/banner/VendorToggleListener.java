/*
 * Handles a vendor consent switch. It reads the trimmed "id" of the controller's vendor, records
 * the new state through otSdk under "google", and, when events are enabled, reports a type 15
 * UiEvent with status 1 or 0. If no listener is set, it logs an error instead.
 */
package banner;

import android.widget.CompoundButton;

import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;

import events.UiEvent;
import events.UiEventListener;

public final class VendorToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final Attributes2 controller;
    public VendorToggleListener(Attributes2 controller) {
        this.controller = controller;
    }

    @Override
    public final void onCheckedChanged(CompoundButton cb, boolean checked) {
        Attributes2 c = this.controller;
        String vendorId = c.vendor
                .optString("id")
                .trim();
       // Consent is updated before any event is sent, so it is stored even when no listener is
       // set.
       c.otSdk.updateVendorConsent("google", vendorId, checked);
       if (c.eventsEnabled) {
           UiEvent uiEvent = new UiEvent(15);
           uiEvent.id = vendorId;
           // Checked maps to 1 and unchecked maps to 0.
           uiEvent.consentStatus = checked ? 1 : 0;
           UiEventListener l = c.eventListener;
           if(l != null) {
               l.onUiEvent(uiEvent);
           } else {
               OTLogger.a(
                       6,
                       "OneTrust",
                       "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.");
           }
       }
    }
}
