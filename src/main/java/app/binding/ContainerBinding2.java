package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds a layout with a single FrameLayout container.
 */
public abstract class ContainerBinding2 extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;

    public ContainerBinding2(Object _bindingComponent, View _root, FrameLayout container) {
        // 0 observed fields: nothing is watched for changes.
        super(_bindingComponent, _root, 0);
        this.container = container;
    }

    /** The custom HTML row (layout_webview) holds its web view in the container. */
    @NonNull
    public FrameLayout getWebViewContainer() {
        return container;
    }
}
