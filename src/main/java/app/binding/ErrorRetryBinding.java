package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nbcuni.telemundostation.houston.R;

public abstract class ErrorRetryBinding extends ViewDataBinding {
  public static final int NO_ID = 0;

  @NonNull
  public final TextView retryButton;

  @NonNull
  public final LinearLayout retryLayout;

  /**
   * The order here differs from the other bindings: root comes first, the layout comes before the
   * button, and the binding component comes last.
   */
  public ErrorRetryBinding(View _root, LinearLayout retryLayout, TextView retryButton,
      Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.retryButton = retryButton;
    this.retryLayout = retryLayout;
  }

  @NonNull
  public static ErrorRetryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ErrorRetryBinding>inflateInternal(inflater, R.layout.retry_view, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
