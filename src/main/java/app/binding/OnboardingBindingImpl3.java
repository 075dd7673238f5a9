/*
 * Static binding for an onboarding layout wrapped in a shimmer view, with no variables or
 * expressions. The constructor finds six views by id in a seven-slot array and hands them to the
 * parent, and executeBindings only clears the dirty flags. The flags exist so hasPendingBindings
 * reports true until the first pass after invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.cylara.news.core.ui.view.NbcShimmerView;
import com.nbcuni.telemundostation.houston.R;

public final class OnboardingBindingImpl3 extends DividerRowBinding {
   @Nullable
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags = -1L;

   static {
      sViewsWithIds.put(R.id.onboarding, 1);
      sViewsWithIds.put(com.nbcuni.telemundostation.houston.R.id.title, 2);
      sViewsWithIds.put(R.id.description, 3);
      sViewsWithIds.put(R.id.subtitle, 4);
      sViewsWithIds.put(R.id.dummy, 5);
      sViewsWithIds.put(R.id.button, 6);
   }

   public OnboardingBindingImpl3(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
   }

   private OnboardingBindingImpl3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The fourth view argument is always null, and slot 1, the onboarding view, is not passed
      // on.
      super(bindingComponent, root, (View)bindings[6], (View)bindings[3], (View)bindings[5], (View)null, (View)bindings[4], (View)bindings[2]);
      View button = (View)bindings[6];
      View description = (View)bindings[3];
      View dummy = (View)bindings[5];
      ((NbcShimmerView)bindings[0]).setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         // There is nothing to write, so a pass only marks the binding clean.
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
      // Returns true for any id without storing anything, so no call is ever reported as rejected.
      return true;
   }
}
