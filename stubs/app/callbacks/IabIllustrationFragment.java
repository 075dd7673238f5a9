// Stand-in for the consent SDK's IAB illustration details sheet (OneTrust native SDK UI, not served
// by the registry): a bottom sheet listing a purpose's illustrations (illustrationJson's
// "illustrations" array, one line each) in the given description text colour.
package app.callbacks;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import org.json.JSONArray;
import org.json.JSONObject;

public class IabIllustrationFragment extends BottomSheetDialogFragment {
    /** The description text colour ("#rrggbb"); empty: the theme's colour. */
    public String descTextColor;
    public JSONObject illustrationJson;
    public OTPublishersHeadlessSDK consentStore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        JSONArray lines = illustrationJson == null ? null : illustrationJson.optJSONArray("illustrations");
        for (int i = 0; lines != null && i < lines.length(); i++) {
            TextView line = new TextView(requireContext());
            line.setText(lines.optString(i));
            if (descTextColor != null && !descTextColor.isEmpty()) line.setTextColor(Color.parseColor(descTextColor));
            list.addView(line);
        }
        return list;
    }
}
