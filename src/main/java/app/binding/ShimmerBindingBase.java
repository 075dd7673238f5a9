/*
 * Abstract holder exposing a single shimmer placeholder view, also returned by getShimmerLayout;
 * the 0 given to the superclass reserves no observable-field slots.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.core.ui.view.NbcShimmerView;

public abstract class ShimmerBindingBase extends ViewDataBinding {
    @NonNull
    public final NbcShimmerView shimmerView;

    /** The shimmer layout (same view as shimmerView). */
    public NbcShimmerView getShimmerLayout() {
        return shimmerView;
    }

    public ShimmerBindingBase(Object bindingComponent, View root, NbcShimmerView shimmerView) {
        super(bindingComponent, root, 0);
        this.shimmerView = shimmerView;
    }
}
