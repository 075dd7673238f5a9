/*
 * Holds the two views of a recent search item row (the recent_search_items layout): its root
 * constraint layout and a text label, also exposed as getLayout and getRecordText. The static
 * inflate and bind methods create the implementing binding through the data binding runtime's
 * default component.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TextBlockBinding extends ViewDataBinding {

    public static final int defaultFlags = 0;

    @NonNull
    public final AppCompatTextView labelView;

    @NonNull
    public final ConstraintLayout rootLayout;

    public TextBlockBinding(final Object _bindingComponent, final View _root, final ConstraintLayout rootLayout, final AppCompatTextView labelView) {
        // Zero local observable fields: the row has no observable objects to track.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.labelView = labelView;
    }

    /** The label under the name the recent-searches list reads (its searched text). */
    @NonNull
    public AppCompatTextView getRecordText() {
        return labelView;
    }

    /** The row's container under the name the recent-searches list reads (it takes the clicks). */
    @NonNull
    public ConstraintLayout getLayout() {
        return rootLayout;
    }

  @androidx.annotation.NonNull
  public static TextBlockBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Shorthand for inflating detached, with no parent view.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static TextBlockBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates recent_search_items and returns the implementing binding. If
    // attachToRoot is true, the row is added to root at once.
    return ViewDataBinding.<TextBlockBinding>inflateInternal(inflater,
        com.nbcuni.telemundostation.houston.R.layout.recent_search_items, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static TextBlockBinding bind(@androidx.annotation.NonNull android.view.View view) {
    // Binds a view already inflated from recent_search_items.
    return (TextBlockBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(),
        view, com.nbcuni.telemundostation.houston.R.layout.recent_search_items);
  }
}
