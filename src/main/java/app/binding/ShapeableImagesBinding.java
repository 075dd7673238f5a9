/*
 * Abstract binding holding three ShapeableImageView references and an inflate helper for their
 * layout; it declares no variables.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ShapeableImagesBinding extends ViewDataBinding {
  public static final int NONE;

  @NonNull
  public final ShapeableImageView primaryImage;

  @NonNull
  public final ShapeableImageView secondaryImage;

  @NonNull
  public final ShapeableImageView tertiaryImage;

  static {
    NONE = 0;
  }

  public ShapeableImagesBinding(Object _bindingComponent, View _root,
      ShapeableImageView primaryImage, ShapeableImageView secondaryImage,
      ShapeableImageView tertiaryImage) {
    // No observable fields (0).
    super(_bindingComponent, _root, 0);
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
    this.tertiaryImage = tertiaryImage;
  }

    @NonNull
    public static ShapeableImagesBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates with the default DataBindingComponent; when attachToRoot is true, root must be
        // a non-null parent to attach to.
        return ViewDataBinding.<ShapeableImagesBinding>inflateInternal(inflater,
                com.nbcuni.telemundostation.houston.R.layout.layout_map_type, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
