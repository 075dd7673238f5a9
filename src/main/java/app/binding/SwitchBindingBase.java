/*
 * Abstract holder for the layout_radar_overlay layout, exposing its SwitchMaterial and reserving
 * no observable-field slots. inflate creates the views and the concrete binding together through
 * the library's default binding component and casts the result to this type.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class SwitchBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final SwitchMaterial switchView;

    static {
        DEFAULT_VALUE = 0;
    }

    public SwitchBindingBase(Object bindingComponent, View root, SwitchMaterial switchView) {
        super(bindingComponent, root, 0);
        this.switchView = switchView;
    }

    @NonNull
    public static SwitchBindingBase inflate(@NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new views join root at once; with false root only supplies
        // layout parameters.
        return ViewDataBinding.<SwitchBindingBase>inflateInternal(inflater,
                com.nbcuni.telemundostation.houston.R.layout.layout_radar_overlay, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
