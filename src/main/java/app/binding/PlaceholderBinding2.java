package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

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
}
