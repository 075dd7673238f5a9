/*
 * Binds the home layout: a drawer holding a content layout, an app bar, a pager and a navigation
 * view, plus an included tab layout exposed as menuPanel. This binding has no variables of its
 * own. Invalidation, pending checks, lifecycle owner and execution are each forwarded to
 * menuPanel, and a whole-object change in menuPanel sets dirty bit 0x1.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.nbcuni.telemundostation.houston.R;

public final class HomeFragmentBinding extends MainActivityBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Twelve slots in total; the include in the view at index 1 puts its binding for the home tab
    // layout into slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    sIncludes.setIncludes(1, 
            new String[] {"home_tab_layout"},
            new int[] {2},
            new int[] {R.layout.home_tab_layout});
    sViewsWithIds = new SparseIntArray();
    // Slots 3 to 11 receive the id'd views named here; slot 0 is the drawer root.
    sViewsWithIds.put(com.nbcuni.telemundostation.houston.R.id.content, 3);
    sViewsWithIds.put(R.id.appBar, 4);
    sViewsWithIds.put(R.id.toolbar, 5);
    sViewsWithIds.put(R.id.topNewsContainer, 6);
    sViewsWithIds.put(R.id.guideLine, 7);
    sViewsWithIds.put(R.id.headerDivider, 8);
    sViewsWithIds.put(R.id.viewPager, 9);
    sViewsWithIds.put(R.id.navigationView, 10);
    sViewsWithIds.put(R.id.searchNavigation, 11);
  }

  public HomeFragmentBinding(@NonNull View root,
                             @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private HomeFragmentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The third argument is passed as null because no view in this layout fills it, so that base
    // field stays null.
    super(bindingComponent, root
        , (com.google.android.material.appbar.AppBarLayout) bindings[4]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
        , null
        , (com.cylara.news.core.ui.view.NbcDrawerLayout) bindings[0]
        , (android.view.View) bindings[8]
        , (com.google.android.material.navigation.NavigationView) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (app.binding.HomeTabLayoutBinding) bindings[2]
        , (com.cylara.news.core.ui.view.NbcMaterialToolbar) bindings[5]
        , (androidx.viewpager2.widget.ViewPager2) bindings[9]
        );
    this.drawerLayout.setTag(null);
    this.contentLayout.setTag(null);
    // Registers the included binding as a child, so its rebinds run under this one.
    setContainedBinding(this.menuPanel);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Only the full-rebind bit is set, because this layout stores no variables.
        mDirtyFlags = 0x2L;
    }
    // Also invalidates the included tab layout, so one call refreshes both.
    menuPanel.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included binding counts as pending here, even when this binding's own
    // flags are zero.
    if (menuPanel.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner to the included binding so its live data follows the same lifecycle.
    menuPanel.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Local field 0 is the included tab layout binding.
      case 0 :
        return onChangeMenuPanel((app.binding.HomeTabLayoutBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeMenuPanel(app.binding.HomeTabLayoutBinding MenuPanel, int fieldId) {
    // Field id 0 is the id for a whole-object change; any other field id is ignored and reports no
    // change.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    // Clears the flags and then runs only the child's bindings, since no view here takes data.
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(menuPanel);
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): menuPanel
      flag 1 (0x2L): null
    flag mapping end*/
}
