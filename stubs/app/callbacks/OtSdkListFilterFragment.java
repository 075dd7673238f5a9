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
}
