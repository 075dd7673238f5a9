/*
 * Abstract binding for an onboarding page: typed references to its title, description, footer,
 * icon and page list, plus the OnboardingItemState shown. setItem is left to a subclass, which
 * OnboardingBindingImpl implements by registering the item for change tracking. inflate builds the
 * layout with the default component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.onboarding.OnboardingItemState;

import com.nbcuni.telemundostation.houston.R;

public abstract class OnboardingBinding extends ViewDataBinding {
  @NonNull
  public final TextView descriptionView;

  @Nullable
  public final View divider;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final RecyclerView pagesList;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView footerView;

  @Bindable
  public OnboardingItemState mItem;

  /**
   * The argument order differs from the field order, so subclasses must follow this signature.
   */
  public OnboardingBinding(Object _bindingComponent, View _root, TextView descriptionView,
      View divider, AppCompatImageView iconView, RecyclerView pagesList,
      ConstraintLayout rootLayout, TextView titleView, TextView footerView) {
    // The 1 reserves one observable slot, which the subclass fills with the item through
    // updateRegistration(0, ...).
    super(_bindingComponent, _root, 1);
    this.descriptionView = descriptionView;
    this.divider = divider;
    this.iconView = iconView;
    this.pagesList = pagesList;
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.footerView = footerView;
  }

  public abstract void setItem(@Nullable OnboardingItemState item);

  /**
   * Returns the last item passed to setItem, or null before any.
   */
  @Nullable
  public OnboardingItemState getItem() {
    return mItem;
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the binding subclass the library maps to this layout; parent may be null when
    // attachToParent is false.
    return ViewDataBinding.<OnboardingBinding>inflateInternal(inflater, R.layout.fragment_onboarding, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
}
