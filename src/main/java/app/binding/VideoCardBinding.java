/*
 * Abstract binding for a video card made of a MaterialCardView and an image view, with a bindable
 * VideoItem that subclasses set through setItem.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.article.VideoItem;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;

public abstract class VideoCardBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final SimpleDraweeView image;

    @Bindable
    public VideoItem item;

    public VideoCardBinding(Object bindingComponent, View root, MaterialCardView card, SimpleDraweeView image) {
        // 1 is the count of observable local fields ViewDataBinding tracks.
        super(bindingComponent, root, 1);
        this.card = card;
        this.image = image;
    }

    public abstract void setItem(@Nullable VideoItem item);
}
