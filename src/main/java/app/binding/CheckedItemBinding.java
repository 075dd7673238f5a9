/*
 * Abstract binding around a single CheckedTextView, built from the layout_radar_layer layout by a
 * static inflate that uses the default data-binding component; no bind(View) or single-argument
 * inflate is offered.
 */
package app.binding;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CheckedItemBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @NonNull
    public final CheckedTextView checkedText;

    public CheckedItemBinding(Object bindingComponent, View root, CheckedTextView checkedText) {
        super(bindingComponent, root, 0);
        this.checkedText = checkedText;
    }

    @NonNull
    public static CheckedItemBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the caller must add
        // the returned root view itself; with true, root must be non-null.
        return ViewDataBinding.<CheckedItemBinding>inflateInternal(inflater,
                com.nbcuni.telemundostation.houston.R.layout.layout_radar_layer, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
