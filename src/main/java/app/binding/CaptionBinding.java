/*
 * Declares the abstract base for a caption row: one text view, fixed in the constructor, and a
 * bindable SectionHeader item that a subclass fills in and binds.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.article.SectionHeader;

public abstract class CaptionBinding extends ViewDataBinding {

  @NonNull
  public final TextView textView;

  /**
   * Stays null until a subclass stores a header.
   */
  @Bindable
  public SectionHeader mItem;

  public CaptionBinding(Object _bindingComponent, View _root,
      TextView textView) {
    super(_bindingComponent, _root, 0);
    this.textView = textView;
  }
}
