/*
 * Abstract data-binding base that exposes four CheckedTextView options from one layout resource.
 * Its static factories either inflate a new view tree for that layout or wrap one that is already
 * inflated, both using the default binding component.
 */
package app.binding;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CheckedTextOptionsBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final CheckedTextView firstOption;

  @NonNull
  public final CheckedTextView secondOption;

  @NonNull
  public final CheckedTextView thirdOption;

  @NonNull
  public final CheckedTextView fourthOption;

  static {
    DEFAULT_VALUE = 0;
  }

  public CheckedTextOptionsBinding(Object _bindingComponent, View _root,
      CheckedTextView firstOption, CheckedTextView secondOption, CheckedTextView thirdOption,
      CheckedTextView fourthOption) {
    // The 0 tells ViewDataBinding that this binding observes no local fields, so it expects no
    // onFieldChange registrations.
    super(_bindingComponent, _root, 0);
    this.firstOption = firstOption;
    this.secondOption = secondOption;
    this.thirdOption = thirdOption;
    this.fourthOption = fourthOption;
  }

  @androidx.annotation.NonNull
  public static CheckedTextOptionsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static CheckedTextOptionsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CheckedTextOptionsBinding>inflateInternal(inflater,
        com.nbcuni.telemundostation.houston.R.layout.layout_weather_graph_selection, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static CheckedTextOptionsBinding bind(@androidx.annotation.NonNull android.view.View view) {
    // The cast assumes the view was inflated from this same layout, whose id is passed so the
    // matching concrete binding is created.
    return (CheckedTextOptionsBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(),
        view, com.nbcuni.telemundostation.houston.R.layout.layout_weather_graph_selection);
  }
}
