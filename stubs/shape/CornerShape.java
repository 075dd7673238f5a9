// Stands for Material's CornerTreatment under the short name the code uses: the real treatment it holds
// shapes the corner.
package shape;

import com.google.android.material.shape.CornerTreatment;

public class CornerShape {
    public final CornerTreatment treatment;

    public CornerShape(CornerTreatment treatment) {
        this.treatment = treatment;
    }
}
