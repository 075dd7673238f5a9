// Stand-in for the FreeWheel Open Measurement extension (not served by the registry): a view over the
// ad that measurement should not count as hiding it, with its purpose and reason.
package tv.freewheel.extension.openmeasurement;

import android.view.View;
import tv.freewheel.ad.interfaces.IConstants;

public class FWOMSDKFriendlyObstructionConfiguration {
    public final View view;
    public final IConstants.FWFriendlyObstructionPurpose purpose;
    public final String reason;

    public FWOMSDKFriendlyObstructionConfiguration(View view, IConstants.FWFriendlyObstructionPurpose purpose, String reason) {
        this.view = view;
        this.purpose = purpose;
        this.reason = reason;
    }
}
