// Stand-in for the consent SDK's purpose-details sheet (OneTrust native SDK UI, not served by the
// registry): a bottom sheet showing one purpose (purposeData; its "Name" is the sheet's title),
// laid out by the consent screens' helper (ConsentStore) when shown. Back (PurposeBackKeyListener)
// closes it and releases its theme helper, which drops the sheet's dialog.
package app.callbacks;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import android.widget.CheckBox;

import org.json.JSONObject;

import events.UiEventListener;

import consent.ConsentStore;

public class PurposeListSheet extends BottomSheetDialogFragment {
    public BottomSheetDialog dialog;
    public ConsentStore consentStore = new ConsentStore();
    public JSONObject purposeData;
    public final ThemeHelper themeHelper = new ThemeHelper();

    // A general vendor's consent row (ActionClickListener3's vendor toggle): the vendor's JSON,
    // its id, its consent check box and the app's event listener.
    public String vendorId = "";
    public JSONObject vendorJson = new JSONObject();
    public CheckBox checkBox;
    public UiEventListener uiEventListener;

    /** A given consent shows the box in full color. */
    public void applyChecked(CheckBox box) {
        box.setAlpha(1f);
    }

    /** A withdrawn consent shows the box dimmed. */
    public void applyUnchecked(CheckBox box) {
        box.setAlpha(0.5f);
    }

    /** Holds on to the sheet's dialog while it is shown. */
    public final class ThemeHelper {
        public void release() {
            dialog = null;
        }
    }
}
