// Stand-in for the consent SDK's SDK-list filter sheet (OneTrust native SDK UI, not served by the
// registry): a bottom sheet holding the purpose filters chosen on it and the ones last applied; the
// back key (FilterBackKeyListener) puts the applied ones back and closes it.
package app.callbacks;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class OtSdkListFilterFragment extends BottomSheetDialogFragment {
    /** The purpose ids chosen on the sheet. */
    public List<String> selectedFilters = new ArrayList<>();
    /** The purpose ids last applied to the list. */
    public List<String> savedFilters = new ArrayList<>();
    /** The purpose groups offered, and those selected. */
    public List<?> groups = new ArrayList<>();
    public List<?> selectedGroups = new ArrayList<>();
    public com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration otConfiguration;
    public com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK otPublishersHeadlessSDK;
    /** Told what the sheet applied. */
    public Object listener;
    /** The sheet's dialog (set when it shows), its layout helper and context. */
    public com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public helper.FeatureFlags themeHelper = new helper.FeatureFlags();
    public android.content.Context context;

    @Override
    public void onAttach(@androidx.annotation.NonNull android.content.Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @androidx.annotation.NonNull
    @Override
    public android.app.Dialog onCreateDialog(@androidx.annotation.Nullable android.os.Bundle savedInstanceState) {
        android.app.Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new FilterSheetShowListener(this));
        return dialog;
    }
}
