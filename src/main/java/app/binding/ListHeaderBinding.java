/*
 * Abstract data binding type for a list header that exposes a title TextView, a subtitle TextView
 * and a nested RecyclerView, which subclasses pass in after finding them in the layout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListHeaderBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;

    public ListHeaderBinding(Object bindingComponent, View rootView,
            RecyclerView recyclerView, TextView subtitleView, TextView titleView) {
        // The 0 tells ViewDataBinding that this binding registers no observable fields.
        super(bindingComponent, rootView, 0);
        this.recyclerView = recyclerView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }
}
