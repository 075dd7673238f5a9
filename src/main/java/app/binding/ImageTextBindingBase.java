package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Base for an image with a title and a subtitle. It passes zero local field ids, so nothing is
 * observed.
 */
public abstract class ImageTextBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ShapeableImageView imageView;
    @NonNull
    public final TextView subtitleView;

    static {
        DEFAULT_VALUE = 0;
    }

    public ImageTextBindingBase(Object bindingComponent, View root, TextView titleView, ShapeableImageView imageView, TextView subtitleView) {
        super(bindingComponent, root, 0);
        this.titleView = titleView;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
    }
}
