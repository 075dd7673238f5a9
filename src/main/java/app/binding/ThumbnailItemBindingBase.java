/*
 * Declares the views of an item card: a thumbnail, a container, and title, subtitle and time
 * texts. It holds a bindable NowPlayingItem, and its static inflate and bind helpers create the
 * binding for the up_next_video_card layout through the default binding component.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.article.NowPlayingItem;
import com.cylara.news.news.ui.atoms.ThumbnailView;

public abstract class ThumbnailItemBindingBase extends ViewDataBinding {

    /**
     * Assigned in the static block, so it is not a compile-time constant.
     */
    public static final int DEFAULT_VALUE;

    @Bindable
    public NowPlayingItem item;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final ThumbnailView thumbnail;

    static {
        DEFAULT_VALUE = 0;
    }

    public ThumbnailItemBindingBase(Object obj, View view, TextView titleText, TextView subtitleText, ConstraintLayout container, TextView timeText, ThumbnailView thumbnailView) {
        super(obj, view, 1);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.container = container;
        this.timeText = timeText;
        this.thumbnail = thumbnailView;
    }

    /**
     * Implemented by a subclass to take the item to display.
     */
    public abstract void setThumbnailItem(@Nullable NowPlayingItem nowPlayingItem);

    @NonNull
    public static ThumbnailItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Inflates the layout under root, attaches it only when attachToRoot is true, and returns
        // the binding created for it.
        return ViewDataBinding.<ThumbnailItemBindingBase>inflateInternal(inflater,
            com.nbcuni.telemundostation.houston.R.layout.up_next_video_card, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }

    public static ThumbnailItemBindingBase bind(@NonNull View view) {
        // Binds a view already inflated from that layout; the cast assumes the binding created for
        // the view is of this type.
        return (ThumbnailItemBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
            com.nbcuni.telemundostation.houston.R.layout.up_next_video_card);
    }
}
