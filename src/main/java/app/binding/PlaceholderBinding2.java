package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import androidx.databinding.ViewDataBinding;

import com.nbcuni.telemundostation.houston.R;

/**
 * Abstract class for setting up placeholder binder
 * settings.
 */
public abstract class PlaceholderBinding2 extends ViewDataBinding {

    public static final int DEFAULT_ID;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * Creates a binding without observed fields.
     *
     * @param parentComponent the data binding component
     * @param root            the root view of the layout
     */
    public PlaceholderBinding2(Object parentComponent, View root) {
        // 0 local observed fields, so subclasses receive no field-change calls.
        super(parentComponent, root, 0);
    }

    @NonNull
    public static PlaceholderBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<PlaceholderBinding2>inflateInternal(inflater, R.layout.no_scores_available_view, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
