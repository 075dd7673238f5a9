/*
 * Holds the views of the home screen layout, which mapBindings finds once using the viewIds table.
 * It binds no data: setVariable rejects every id, executeBindings does nothing and
 * hasPendingBindings is always false. The scrim is wrapped in SearchOverlay so that search code
 * receives it as one object.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.nbcuni.telemundostation.houston.R;

/**
 * The binding of layout fragment_home (the home screen): the config's tabs, the content area of
 * the selected tab, the search container and the scrim shown over the content while search is
 * open. It declares no variables and observes no fields.
 */
public class FragmentHomeBinding extends ViewDataBinding {

    /** The scrim over the home content, as the search state reads it. */
    public static final class SearchOverlay {
        @Nullable
        public final View scrim;

        SearchOverlay(@Nullable View scrim) {
            this.scrim = scrim;
        }
    }

    /**
     * Maps each view id to its slot in the array that mapBindings fills. The constructor reads
     * slots 1 to 5 by these numbers, so any change here must match the casts below.
     */
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Slot 0 is the root; the ids follow.
        viewIds.put(R.id.homeContent, 1);
        viewIds.put(R.id.tabs, 2);
        viewIds.put(R.id.tabContent, 3);
        viewIds.put(R.id.scrim, 4);
        viewIds.put(R.id.searchContainer, 5);
    }

    @NonNull
    public final LinearLayout homeContent;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final FrameLayout tabContent;

    @NonNull
    public final FrameLayout searchContainer;

    @NonNull
    public final SearchOverlay searchOverlay;

    public FragmentHomeBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Six slots: the root plus the five ids in viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    private FragmentHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.homeContent = (LinearLayout) bindings[1];
        this.tabs = (TabLayout) bindings[2];
        this.tabContent = (FrameLayout) bindings[3];
        // SearchOverlay accepts a null scrim, as its Nullable field allows.
        this.searchOverlay = new SearchOverlay((View) bindings[4]);
        this.searchContainer = (FrameLayout) bindings[5];
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // With no dirty state, the requested rebind only runs the empty executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever pending, because the layout has no variables or observed fields.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view) {
        // Uses the default component, as inflate does, so bindings from either path are built the
        // same way.
        return (FragmentHomeBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(),
                view, R.layout.fragment_home);
    }
}
