/*
 * Abstract binding exposing one TabLayout and tracking no observable fields; TabLayoutBinding
 * supplies the mapped view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

public abstract class TabsBinding extends ViewDataBinding {

  @NonNull public final TabLayout tabs;

  public TabsBinding(Object _bindingComponent, View _root, TabLayout tabs) {
    super(_bindingComponent, _root, 0);
    this.tabs = tabs;
  }
}
