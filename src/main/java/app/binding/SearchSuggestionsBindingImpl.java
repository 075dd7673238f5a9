/*
 * Static binding for a layout with several root views and no variables. It maps a suggestion text,
 * a suggestion list and a progress bar into a four-slot array and passes them to the parent, and
 * its binding pass only clears the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.nbcuni.telemundostation.houston.R;

public final class SearchSuggestionsBindingImpl extends RecyclerListBinding2 {
   @Nullable
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags = -1L;

   static {
      sViewsWithIds.put(R.id.textSearchSuggestion, 1);
      sViewsWithIds.put(R.id.searchSuggestion, 2);
      sViewsWithIds.put(R.id.loading, 3);
   }

   public SearchSuggestionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
      // mapBindings walks every root in the array, not only the first one.
      this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, null, sViewsWithIds));
   }

   private SearchSuggestionsBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
      // The parent receives roots[0] as its single root view, while setRootTag below tags every
      // root.
      super(bindingComponent, roots[0], (ProgressBar)bindings[3], (RecyclerView)bindings[2], (TextView)bindings[1]);
      ((ConstraintLayout)bindings[0]).setTag((Object)null);
      // Tags each root with this binding, so the binding can be found from any of them.
      this.setRootTag(roots);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         return this.mDirtyFlags != 0L;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, @Nullable Object variable) {
      // Accepts any id without storing the value, since nothing in the layout depends on a
      // variable.
      return true;
   }
}
