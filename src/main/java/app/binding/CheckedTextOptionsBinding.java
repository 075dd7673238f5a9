package app.binding;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds four CheckedTextViews, first to fourth in order. Subclasses pass them in from the inflated
 * layout.
 */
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
    // The 0 passed up is the number of observed local fields; none are tracked.
    super(_bindingComponent, _root, 0);
    this.firstOption = firstOption;
    this.secondOption = secondOption;
    this.thirdOption = thirdOption;
    this.fourthOption = fourthOption;
  }
}
