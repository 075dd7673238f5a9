/*
 * Abstract holder for a row with a title, a shaped image and a subtitle, built from the
 * layer_list_item layout. The constructor stores each view under its own name and again under the
 * radar names, so both pairs of fields point at the same objects. inflate creates the views and
 * the concrete binding together through the library's default binding component.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ImageTextBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ShapeableImageView imageView;
    @NonNull
    public final TextView subtitleView;

    /** The image and description views under the names the layer list (LayerListAdapter) reads them by (ids radarImage, radarDescription). */
    @NonNull
    public final ShapeableImageView radarImage;
    @NonNull
    public final TextView radarDescription;

    static {
        DEFAULT_VALUE = 0;
    }

    public ImageTextBindingBase(Object bindingComponent, View root, TextView titleView, ShapeableImageView imageView, TextView subtitleView) {
        super(bindingComponent, root, 0);
        this.titleView = titleView;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
        // Aliases, not copies: a change made through radarImage is a change to imageView, and
        // likewise for radarDescription and titleView.
        this.radarImage = imageView;
        this.radarDescription = titleView;
    }

  @androidx.annotation.NonNull
  public static ImageTextBindingBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new views are added to root; with false root only supplies layout
    // parameters.
    return ViewDataBinding.<ImageTextBindingBase>inflateInternal(inflater,
        com.nbcuni.telemundostation.houston.R.layout.layer_list_item, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
