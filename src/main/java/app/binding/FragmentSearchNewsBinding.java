/*
 * Binds the search screen's views and its included search bar, whose binding it owns as a
 * contained binding. It keeps one dirty bit of its own. It passes invalidation, pending checks,
 * the lifecycle owner and execution on to the search bar, so both rebind together. getContentView
 * and getRecentSearch expose the base class's list and emptyContainer under the screen's names.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cylara.news.core.ui.view.NbcShimmerView;
import com.nbcuni.telemundostation.houston.R;

/**
 * Binding of the search screen (layout fragment_search_news): the result list, the no-results
 * group, the recent-search container with its list, the shimmer placeholder and the included
 * search bar. The layout binds no variables. The screen names the result list contentView and the
 * recent-search container recentSearch.
 */
public final class FragmentSearchNewsBinding extends ShimmerListBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root; the search bar is included under it in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Marks slot 1 of the root as the included layout_search_bar, so mapBindings puts that
        // layout's binding in the slot rather than a plain view.
        sIncludes.setIncludes(0,
            new String[] {"layout_search_bar"},
            new int[] {1},
            new int[] {R.layout.layout_search_bar});
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public FragmentSearchNewsBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Seven slots: the root, the search bar, then five views. With no ids table, these five
        // are found by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentSearchNewsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RecyclerView) bindings[2]
            , (Group) bindings[3]
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[5]
            , (SearchBarBinding) bindings[1]
            , (NbcShimmerView) bindings[6]);
        ((View) bindings[0]).setTag(null);
        this.list.setTag(null);
        this.group.setTag(null);
        this.emptyContainer.setTag(null);
        this.secondaryList.setTag(null);
        this.shimmerView.setTag(null);
        // Registers the search bar as a child binding, so its bindings run along with this one.
        setContainedBinding(this.searchBar);
        setRootTag(root);
        invalidateAll();
    }

    /** The search result list. */
    @NonNull
    public RecyclerView getContentView() {
        return list;
    }

    /** The container of the recent searches (secondaryList). */
    @NonNull
    public LinearLayout getRecentSearch() {
        // Returns the base's emptyContainer, which this screen uses as the recent-search
        // container.
        return emptyContainer;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well makes a full rebind redraw the search bar, not only this
        // layout.
        searchBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // When this binding has no flags of its own set, the answer is the search bar's.
        return searchBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The search bar gets the same owner, so its lifecycle-aware bindings follow this screen.
        searchBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the included search bar; a change in it rebinds nothing here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // This layout binds nothing itself, so clearing the flags and running the search bar's
        // bindings is the whole rebind.
        executeBindingsOn(searchBar);
    }

    @NonNull
    public static FragmentSearchNewsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, which leaves the caller to add the root to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchNewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentSearchNewsBinding>inflateInternal(inflater,
            R.layout.fragment_search_news, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSearchNewsBinding bind(@NonNull View view) {
        return (FragmentSearchNewsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(),
            view, R.layout.fragment_search_news);
    }
}
