// Stands for Material's MaterialShapeUtils.createCornerTreatment under the short name the code calls:
// corner family 1 (CornerFamily.CUT) cuts the corner, any other rounds it.
package shape;

import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;

public final class CornerShapes {
    private CornerShapes() {
    }

    public static CornerShape of(int cornerFamily) {
        return new CornerShape(cornerFamily == CornerFamily.CUT ? new CutCornerTreatment() : new RoundedCornerTreatment());
    }
}
