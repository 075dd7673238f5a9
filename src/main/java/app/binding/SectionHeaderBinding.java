/*
 * Binds a SectionHeader and a feed listener onto the section header row, and routes taps on its
 * container back to the listener. setVariable stores either value and sets that value's dirty bit.
 * invalidateAll sets the full-rebind bit. executeBindings takes and clears the flags under the
 * lock before it touches any view. Only the header and full-rebind bits cause work. The listener
 * bit alone updates nothing, because the listener is read when a tap arrives, in
 * _internalCallbackOnClick, and is not bound into a view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.article.SectionHeader;
import app.binding.click.ClickHandler;
import com.cylara.news.news.ui.adapter.NewsFeedListAdapter;
import com.cylara.news.news.ui.atoms.HeaderLineView;
import com.nbcuni.telemundostation.houston.R;

/**
 * Binding of layout section_header, the title row above a feed module (a video carousel, a
 * module's stories). Bit 0x1 marks the listener (variable 14), 0x2 the header (variable 22), 0x4 a
 * full rebind. The header's title goes into the primary text; a header with a uri opens its
 * section when tapped (the listener's item click), one without takes no taps.
 */
public final class SectionHeaderBinding extends HeaderListItemBindingBase implements ClickHandler.ClickCallback {

  @NonNull
  private final ClickHandler containerClickHandler;
  /**
   * Starts with every bit set; the constructor's invalidateAll then narrows the value to the
   * full-rebind bit, 0x4.
   */
  private long mDirtyFlags = -1L;

  public SectionHeaderBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Five views are mapped from the inflated tree: index 0 is the container, 1 the header line, 2
    // the secondary header, 3 the primary text and 4 the secondary text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
  }

  private SectionHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (HeaderLineView) bindings[1], (ConstraintLayout) bindings[0],
        (HeaderLineView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
    // mapBindings has already read the layout's binding tags, so they are cleared here and each
    // view's tag is left free.
    this.container.setTag(null);
    this.headerLine.setTag(null);
    this.secondaryHeader.setTag(null);
    this.primaryText.setTag(null);
    this.secondaryText.setTag(null);
    setRootTag(root);
    // Callback id 1 stands for the container. _internalCallbackOnClick receives it as sourceId but
    // does not check it, because this is the only handler.
    this.containerClickHandler = new ClickHandler(this, 1);
    invalidateAll();
  }

  @NonNull
  public static SectionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<SectionHeaderBinding>inflateInternal(inflater, R.layout.section_header, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SectionHeaderBinding bind(@NonNull View view) {
    return (SectionHeaderBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.section_header);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (14 == variableId) {
      this.sectionItem = (NewsFeedListAdapter.NewsFeedItemListener) variable;
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(14);
      super.requestRebind();
      return true;
    } else if (22 == variableId) {
      this.headerItem = (SectionHeader) variable;
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(22);
      super.requestRebind();
      return true;
    }
    // Unknown ids return false, so the caller can tell that the variable does not belong to this
    // layout.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SectionHeader item = headerItem;
    // 0x6 is the header bit 0x2 plus the full-rebind bit 0x4, so a listener change alone (flags
    // 0x1) skips this block. Example: setVariable(22, h) after the first rebind leaves 0x2, and
    // 0x2 & 0x6 = 0x2, so the title and click state are rebound.
    if ((dirtyFlags & 0x6L) != 0) {
      String title = item != null ? item.getTitle() : null;
      boolean opensSection = item != null && item.hasScheme();
      TextViewBindingAdapter.setText(this.primaryText, title);
      // The handler is attached either way. With opensSection false the container is made not
      // clickable, so a header whose hasScheme is false ignores taps.
      ViewBindingAdapter.setOnClick(this.container, this.containerClickHandler, opensSection);
    }
  }

  @Override
  public void _internalCallbackOnClick(int sourceId) {
    // Reads the listener once into a local, so the null check and the call see the same object. A
    // tap does nothing while the listener or the header is unset.
    NewsFeedListAdapter.NewsFeedItemListener listener = sectionItem;
    if (listener != null && headerItem != null) {
      listener.onItemClicked(headerItem);
    }
  }
}
