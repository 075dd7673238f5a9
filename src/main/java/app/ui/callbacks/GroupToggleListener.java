/*
 * Handles a consent switch flip for one group row. It reads the group's CustomGroupId from the row
 * JSON, records the new consent in the adapter's consent store, reports a type 7 UI event and
 * re-tints the row's switch. The adapter, row JSON and view holder are set at construction, so
 * each listener serves one row. A missing CustomGroupId throws JSONException before anything is
 * stored, and the catch only logs it.
 */
package app.ui.callbacks;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.nbcuni.telemundostation.houston.R;
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;

import org.json.JSONException;
import org.json.JSONObject;

import events.UiEvent;
import events.UiEventListener;
import util.StringUtils;

public final class GroupToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final JSONObject groupJson;
    public final PcDetailsAdapter.PcDetailsViewHolder holder;
    public final PcDetailsAdapter adapter;

    public GroupToggleListener(PcDetailsAdapter adapter, JSONObject groupJson, PcDetailsAdapter.PcDetailsViewHolder holder) {
        this.adapter = adapter;
        this.groupJson = groupJson;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton btn, boolean isChecked) {
        JSONObject json = this.groupJson;
        try {
            PcDetailsAdapter adapter = this.adapter;
            adapter.getClass();
            // getString throws JSONException when the key is absent, so the consent update never
            // runs without an id.
            String groupId = json.getString("CustomGroupId");
            adapter.consentStore.updatePurposeConsent(groupId, isChecked);
            UiEvent evt = new UiEvent(7);
            evt.groupId = groupId;
            // The switch state travels as an int: 1 when checked, 0 when unchecked.
            evt.value = isChecked ? 1 : 0;
            UiEventListener listener = adapter.uiListener;
            // With no listener the event is only logged and dropped, but consent has already been
            // stored by this point.
            if (listener != null) {
                listener.onUiEvent(evt);
            } else {
                OTLogger.a(6, "OneTrust", "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.");
            }
            PcDetailsAdapter.PcDetailsViewHolder viewHolder = this.holder;
            PcDetailsAdapter pcAdapter = this.adapter;
            // Both states use the same track color; only the thumb color differs, thumbColorOn
            // when checked and thumbColorOff when not.
            String trackColor = pcAdapter.trackColor;
            Context ctx = pcAdapter.context;
            // Tint the switch, falling back to default colors when none are configured
            if (isChecked) {
                SwitchCompat sw = viewHolder.toggleSwitch;
                String thumbColor = pcAdapter.thumbColorOn;
                if (StringUtils.isEmpty(trackColor)) {
                    sw.getTrackDrawable().setTint(ContextCompat.getColor(ctx, R.color.light_greyOT));
                } else {
                    // Color.parseColor throws IllegalArgumentException on text it cannot parse,
                    // and the catch below handles only JSONException.
                    sw.getTrackDrawable().setTint(Color.parseColor(trackColor));
                }
                if (StringUtils.isEmpty(thumbColor)) {
                    sw.getThumbDrawable().setTint(ContextCompat.getColor(ctx, R.color.contentTextColorOT));
                } else {
                    sw.getThumbDrawable().setTint(Color.parseColor(thumbColor));
                }
            } else {
                SwitchCompat sw = viewHolder.toggleSwitch;
                String thumbColor = pcAdapter.thumbColorOff;
                if (StringUtils.isEmpty(trackColor)) {
                    sw.getTrackDrawable().setTint(ContextCompat.getColor(ctx, R.color.light_greyOT));
                } else {
                    sw.getTrackDrawable().setTint(Color.parseColor(trackColor));
                }
                // Both branches fall back to the same resource colors, so with nothing configured
                // the switch looks alike on and off.
                if (StringUtils.isEmpty(thumbColor)) {
                    sw.getThumbDrawable().setTint(ContextCompat.getColor(ctx, R.color.contentTextColorOT));
                } else {
                    sw.getThumbDrawable().setTint(Color.parseColor(thumbColor));
                }
            }
        } catch (JSONException e) {
            androidx.compose.foundation.h_2.e(e, new StringBuilder("Error while updating consent status "), 6, "OTPCDetailsAdapter");
        }
    }
}
