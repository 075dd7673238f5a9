package consent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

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
}
