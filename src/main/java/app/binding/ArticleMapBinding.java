/*
 * Abstract binding for the fragment_gallery_detail layout. It holds the root constraint layout,
 * the zoomable map image, the expandable description, the photo credit and the title. The static
 * inflate and bind methods are its entry points: they inflate the layout or attach an existing
 * view using the default binding component, then return the result cast to this type.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cylara.frescoZoom.NbcZoomableDraweeView;
import com.cylara.news.core.ui.view.ExpandableTextView;

public abstract class ArticleMapBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final NbcZoomableDraweeView mapImageView;

  @NonNull
  public final ExpandableTextView descriptionView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView photoCreditView;

  @NonNull
  public final TextView titleView;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Parameter names differ from the fields they fill: root goes to rootLayout, img to
   * mapImageView, description to descriptionView and credit to photoCreditView. The 0 means no
   * observable local fields are tracked.
   */
  public ArticleMapBinding(Object _bindingComponent, View _root,
      ConstraintLayout root, NbcZoomableDraweeView img, ExpandableTextView description,
      TextView credit, TextView title) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = root;
    this.mapImageView = img;
    this.descriptionView = description;
    this.photoCreditView = credit;
    this.titleView = title;
  }

  @androidx.annotation.NonNull
  public static ArticleMapBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ArticleMapBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates fragment_gallery_detail into root, attaching it only when
    // attachToRoot is true, and returns its binding typed as ArticleMapBinding.
    return ViewDataBinding.<ArticleMapBinding>inflateInternal(inflater,
        com.nbcuni.telemundostation.houston.R.layout.fragment_gallery_detail, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static ArticleMapBinding bind(@androidx.annotation.NonNull android.view.View view) {
    // Expects a view inflated from fragment_gallery_detail; the cast relies on that.
    return (ArticleMapBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(),
        view, com.nbcuni.telemundostation.houston.R.layout.fragment_gallery_detail);
  }
}
