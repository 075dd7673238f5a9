/*
 * Binds an Article's title into the single text view inherited from SingleTextBinding. setVariable
 * with id 3 stores the article, sets bit 1 and requests a rebind, and executeBindings then reads
 * the title once and writes it. The article is not registered for observation, so later changes
 * inside the same Article show only when it is set again or everything is invalidated.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import vh.Article;

public final class ToolbarTextBinding extends SingleTextBinding {

  public long mDirtyFlags = -1;

  public ToolbarTextBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // One slot: the text view is the layout root and is found by its tag.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, (ViewDataBinding.IncludedLayouts)null, (SparseIntArray)null));
  }

  private ToolbarTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView)bindings[0]);
    textView.setTag((Object)null);
    // Tags the root so the runtime can find this binding from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Flags are taken and cleared under the lock, so a concurrent setVariable triggers its own
      // pass.
      mDirtyFlags = 0L;
    }

    Article article = mArticle;
    String itemArticleTitle = null;

    // Bit 1 (article set) or bit 2 (invalidateAll) rebinds; a null article writes a null title.
    if ((dirtyFlags & 3L) != 0L) {
      String itemArticleTitle1 = null;
      if (article != null) {
        itemArticleTitle1 = article.getTitle();
      }

      itemArticleTitle = itemArticleTitle1;
      if (itemArticleTitle1 != null) {
        itemArticleTitle = itemArticleTitle1;
      }
    }

    if ((dirtyFlags & 3L) != 0L) {
      TextViewBindingAdapter.setText(textView, itemArticleTitle);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0L;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Only bit 2 is set, so the first pass after construction runs even before any article is
      // set.
      mDirtyFlags = 2L;
    }

    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so change callbacks never cause a rebind.
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 3 is the article's variable id; any other id returns false.
    if (3 == variableId) {
      mArticle = (Article)variable;
      synchronized(this) {
        mDirtyFlags |= 1L;
      }

      notifyPropertyChanged(3);
      super.requestRebind();
    } else {
      variableSet = false;
    }

    return variableSet;
  }
}
