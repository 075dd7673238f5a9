/*
 * Abstract binding holding one ConstraintLayout Guideline and no variables; it tracks no local
 * fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class GuidelineBinding extends ViewDataBinding {

  @NonNull public final Guideline guideline;

  public GuidelineBinding(Object _bindingComponent, View _root, Guideline guideline) {
    super(_bindingComponent, _root, 0);
    this.guideline = guideline;
  }
}
