// Stand-in for the consent SDK's purpose-details sheet (OneTrust native SDK UI, not served by the
// registry): a bottom sheet showing one purpose (purposeData; its "Name" is the sheet's title),
// laid out by the consent screens' helper (ConsentStore) when shown. Back (PurposeBackKeyListener)
// closes it and releases its theme helper, which drops the sheet's dialog.
package app.callbacks;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.json.JSONObject;

import consent.ConsentStore;

public class PurposeListSheet extends BottomSheetDialogFragment {
    public BottomSheetDialog dialog;
    public ConsentStore consentStore = new ConsentStore();
    public JSONObject purposeData;
    public final ThemeHelper themeHelper = new ThemeHelper();

    /** Holds on to the sheet's dialog while it is shown. */
    public final class ThemeHelper {
        public void release() {
            dialog = null;
        }
    }
}
