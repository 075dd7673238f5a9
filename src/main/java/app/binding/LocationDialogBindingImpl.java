/*
 * Connects the location dialog layout's views to the ToolbarBinding2 fields and binds no data. The
 * constructor maps seven views, hands six of the slots to the superclass and requests one rebind.
 * That rebind only clears dirtyFlags, so afterwards hasPendingBindings is false until
 * invalidateAll runs again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.cylara.news.core.ui.view.NbcMaterialToolbar;
import com.nbcuni.telemundostation.houston.R;

public final class LocationDialogBindingImpl extends ToolbarBinding2  {

    @Nullable
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    
    public long dirtyFlags = -1L;
    
    static {
        // These ids fill slots 1 to 6 of the seven-slot array; slot 0 is the root
        // CoordinatorLayout, found without this map.
        viewIdToIndex.put(R.id.location_container, 1);
        viewIdToIndex.put(R.id.toolbar, 2);
        viewIdToIndex.put(R.id.close, 3);
        viewIdToIndex.put(R.id.view_divider, 4);
        viewIdToIndex.put(R.id.text_message, 5);
        viewIdToIndex.put(R.id.text_ok, 6);
    }
    
    /**
     * @param root The root view of the layout for data binding, should be a View or ViewGroup.
     * @param bindingComponent The binding components to associate with this binding.
     */
    public LocationDialogBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdToIndex));
    }
    
    private LocationDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts set each slot's expected type, so if the layout changes a view's class,
        // construction throws ClassCastException. The fifth superclass argument is null, so that
        // field stays null in this binding.
        super(bindingComponent, root, (ImageView)bindings[3] , (TextView)bindings[5] , (MaterialButton)bindings[6] , (NbcMaterialToolbar)bindings[2] , null , (View)bindings[4] );
        ConstraintLayout locationContainer = (ConstraintLayout) bindings[1] ;
        ((CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The single bit 1 marks the full refresh the constructor requests.
                dirtyFlags = 1L;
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
        // Returns true for every id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }
        
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so the pass only clears the flags, which turns hasPendingBindings
        // false.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
