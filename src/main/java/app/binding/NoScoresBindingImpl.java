/*
 * Binds a layout made of a LinearLayout, an icon and two text views to PlaceholderBinding2, with
 * no data. The constructor maps four views, keeps none of them in fields, and requests one rebind
 * that only clears dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nbcuni.telemundostation.houston.R;

public final class NoScoresBindingImpl extends PlaceholderBinding2  {

    @Nullable
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    
    public long dirtyFlags = -1L;
    
    static {
        // These ids fill slots 1 to 3; slot 0 is the LinearLayout root.
        viewIdToIndex.put(R.id.score_icon, 1);
        viewIdToIndex.put(R.id.no_information_available, 2);
        viewIdToIndex.put(R.id.check_back_for_scores, 3);
    }
    
    /**
     * @param root The root view of the layout for data binding, should be a View or ViewGroup.
     * @param bindingComponent The binding components to associate with this binding.
     */
    public NoScoresBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdToIndex));
    }

    private NoScoresBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No views are passed up, so the superclass holds none of these references.
        super(bindingComponent, root);
        // The casts only check each view's class: if the layout changes one to a different widget
        // type, ClassCastException is thrown here.
        final TextView checkBackForScores = (TextView) bindings[3] ;
        final TextView noInformationAvailable = (TextView) bindings[2] ;
        final ImageView scoreIcon = (ImageView) bindings[1] ;
        final LinearLayout noScoresContainer = (LinearLayout) bindings[0] ;
        // Clears the mapping tag on the container and tags the root with this binding.
        noScoresContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 keeps hasPendingBindings true until the first executeBindings clears it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
