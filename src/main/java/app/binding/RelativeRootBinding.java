package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding whose only view is the root RelativeLayout.
 */
public abstract class RelativeRootBinding extends  ViewDataBinding {
    
    @NonNull
    public final RelativeLayout rootLayout;
    
    public RelativeRootBinding(Object _bindingComponent, View _root
        , RelativeLayout rootLayout
    ) {
        // Zero observable slots: no fields or nested bindings are watched.
        super( _bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
    }

    /** The ad row (layout_box_ad) holds its ad view directly in the root layout. */
    @NonNull
    public RelativeLayout getAdContainer() {
        return rootLayout;
    }
}
