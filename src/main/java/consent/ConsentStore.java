package consent;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import events.UiEvent;
import events.UiEventListener;

/**
 * The consent sheets' shared UI helper: lays out their bottom sheets and keeps a consent switch's
 * spoken label in step with its state.
 */
public final class ConsentStore {

    /**
     * Labels the switch for accessibility with the group it stands for and its state label, e.g.
     * "Vendor X, Consent given".
     */
    public void updateConsentSwitch(@Nullable Context context, @NonNull SwitchCompat consentSwitch,
                                    @Nullable String groupKey, @Nullable String label) {
        String group = groupKey == null ? "" : groupKey;
        String state = label == null ? "" : label;
        consentSwitch.setContentDescription(group.isEmpty() ? state : group + ", " + state);
    }

    /** The consent SDK a vendor sheet's choices go to (set by the sheet that holds this helper). */
    @Nullable
    public com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK consentSdk;

    /** Records a vendor's consent in the sheet's SDK (vendorMode "iab", "google" or "general"). */
    public void updateVendorConsent(@NonNull String vendorMode, @NonNull String vendorId, boolean consent) {
        if (consentSdk != null) {
            consentSdk.updateVendorConsent(vendorMode, vendorId, consent);
        }
    }

    /**
     * Opens the sheet at full height: its bottom-sheet container fills the window and starts
     * expanded, so the whole list shows without dragging.
     */
    public void applyDialogLayout(@Nullable FragmentActivity activity, @Nullable BottomSheetDialog sheet) {
        if (sheet == null) {
            return;
        }
        FrameLayout container = sheet.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (container == null) {
            return;
        }
        ViewGroup.LayoutParams params = container.getLayoutParams();
        if (params != null) {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            container.setLayoutParams(params);
        }
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(container);
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * The TV banner's texts: shows text, read as HTML (the consent texts carry links and bold
     * parts), in the view; null shows nothing.
     */
    public static void applyText(@Nullable Context context, @NonNull android.widget.TextView view, @Nullable String text) {
        view.setText(text == null ? "" : androidx.core.text.HtmlCompat.fromHtml(text, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    /** Inflates a consent screen's layout into its container (not attached). */
    @NonNull
    public View getOTView(@NonNull Context context, @NonNull LayoutInflater inflater,
                          @Nullable ViewGroup container, int layoutId) {
        return inflater.inflate(layoutId, container, false);
    }

    /** 11 when the device shows the dark theme (the theme readers' dark mode), else 0 (light). */
    public static int getThemeMode(@NonNull Context context, @Nullable OTConfiguration otConfiguration) {
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES ? 11 : 0;
    }

    // --- The vendor list's purpose filter sheet (app.callbacks.VendorListFilterSheet) ---

    /** Aligns a text by Android's text-alignment code (View.TEXT_ALIGNMENT_*). */
    public static void setTextGravity(@NonNull android.widget.TextView view, int alignment) {
        view.setTextAlignment(alignment);
    }

    /**
     * The vendor list's footer (FragmentDataObserver): drawn above the list it overlaps, with a
     * 4dp shadow.
     */
    public void styleFooter(@NonNull Context context, @NonNull View footer) {
        footer.setElevation(4 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * A button's background: its fill colour with the given border colour, the theme's border width
     * (else 1) and corner radius. An empty fill or border colour leaves that part out.
     */
    public static void applyButtonStyle(@NonNull Context context, @NonNull android.widget.Button button,
                                        @NonNull theme.ButtonConfig config, @Nullable String backgroundColor,
                                        @Nullable String borderColor) {
        android.graphics.drawable.GradientDrawable background = new android.graphics.drawable.GradientDrawable();
        if (backgroundColor != null && !backgroundColor.isEmpty()) {
            background.setColor(android.graphics.Color.parseColor(backgroundColor));
        }
        if (borderColor != null && !borderColor.isEmpty()) {
            String width = config.borderWidth;
            background.setStroke(width == null || width.isEmpty() ? 1 : Integer.parseInt(width.trim()),
                    android.graphics.Color.parseColor(borderColor));
        }
        if (config.borderRadius != null && !config.borderRadius.isEmpty()) {
            background.setCornerRadius(Float.parseFloat(config.borderRadius.trim()));
        }
        button.setBackground(background);
    }

    /**
     * The purpose groups the vendors can be filtered by: every group with a CustomGroupId, except the
     * always-active ones (nothing to choose for them).
     */
    @NonNull
    public static org.json.JSONArray buildVendorList(@NonNull org.json.JSONArray groups) {
        org.json.JSONArray filterable = new org.json.JSONArray();
        for (int i = 0; i < groups.length(); i++) {
            JSONObject group = groups.optJSONObject(i);
            if (group == null || group.optString("CustomGroupId").isEmpty()) continue;
            if ("always active".equalsIgnoreCase(group.optString("Status"))) continue;
            filterable.put(group);
        }
        return filterable;
    }

    /**
     * Tidies the banner data in place: JSON nulls become empty strings and, with trim, the text
     * values lose their surrounding blanks.
     */
    public static void normalizeBannerData(@NonNull JSONObject bannerData, boolean trim) {
        Iterator<String> keys = bannerData.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                if (bannerData.isNull(key)) {
                    bannerData.put(key, "");
                } else if (trim && bannerData.get(key) instanceof String) {
                    bannerData.put(key, ((String) bannerData.get(key)).trim());
                }
            } catch (JSONException ignored) {
                // the key was just read, so it is there
            }
        }
    }

    /** Hands the event to the app's listener, when there is one. */
    public void sendEvent(@NonNull UiEvent event, @Nullable UiEventListener listener) {
        if (listener != null) {
            listener.onUiEvent(event);
        }
    }

    /** Same as sendEvent: the event goes to the listener, when there is one. */
    public void dispatchEvent(@NonNull UiEvent event, @Nullable UiEventListener listener) {
        sendEvent(event, listener);
    }
}
