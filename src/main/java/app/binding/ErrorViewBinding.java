/*
 * Abstract base that holds the error message text, progress bar and retry button of an error
 * layout, each assigned once by a subclass constructor.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Error View binding base class
 */
public abstract class ErrorViewBinding extends ViewDataBinding {

  @NonNull
  public final TextView errorMessage;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final Button retryButton;

  public ErrorViewBinding(Object bindingComponent, View root_, TextView errorMsg, ProgressBar progressBar, Button retry) {
    // NO_FLAG of 0 is the local field count, so nothing is observed for changes.
    super(bindingComponent, root_, NO_FLAG);
    this.errorMessage = errorMsg;
    this.progressBar = progressBar;
    this.retryButton = retry;
  }

  public static final int NO_FLAG = 0;
}
