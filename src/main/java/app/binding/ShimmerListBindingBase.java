/*
 * Holds the views of a list screen with a shimmer loading view: two lists, a group, an empty-state
 * container, the shimmer and an included search bar binding. One local field is available for
 * observation.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cylara.news.core.ui.view.NbcShimmerView;

public abstract class ShimmerListBindingBase extends ViewDataBinding {

    /**
     * Set in the static block, so it is not a compile-time constant.
     */
    public static final int DEFAULT_VALUE;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final Group group;

    @NonNull
    public final LinearLayout emptyContainer;

    @NonNull
    public final RecyclerView secondaryList;

    @NonNull
    public final SearchBarBinding searchBar;

    @NonNull
    public final NbcShimmerView shimmerView;

    static {
        DEFAULT_VALUE = 0;
    }

    public ShimmerListBindingBase(Object obj, View view, RecyclerView recyclerView, Group group, LinearLayout linearLayout, RecyclerView secondaryRecyclerView, SearchBarBinding searchBarBinding, NbcShimmerView nbcShimmerView) {
        // The 1 is the number of observable local fields subclasses may register.
        super(obj, view, 1);
        this.list = recyclerView;
        this.group = group;
        this.emptyContainer = linearLayout;
        this.secondaryList = secondaryRecyclerView;
        this.searchBar = searchBarBinding;
        this.shimmerView = nbcShimmerView;
    }
}
