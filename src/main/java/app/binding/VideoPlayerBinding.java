/*
 * Abstract binding for the fragment_player layout, holding the player container, the player view,
 * an end-of-video card, a loading bar and a title; subclasses implement refreshViews. The static
 * helpers inflate or bind that layout with the default binding component.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.news.ui.atoms.EndVideoCardLayout;
import com.cylara.news.videoplayer.view.NbcPlayerView;

public abstract class VideoPlayerBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;

    @NonNull
    public final FrameLayout playerContainer;

    @NonNull
    public final EndVideoCardLayout endVideo;

    @NonNull
    public final NbcPlayerView player;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final TextView title;

    public VideoPlayerBinding(Object bindingComponent, View root, EndVideoCardLayout videoCard, TextView title, FrameLayout playerContainer, NbcPlayerView player, ProgressBar loading) {
        // DEFAULT_INDEX, 0, is passed as the observable local field count.
        super(bindingComponent, root, DEFAULT_INDEX);
        // The videoCard argument is stored as endVideo.
        this.endVideo = videoCard;
        this.title = title;
        this.playerContainer = playerContainer;
        this.player = player;
        this.loading = loading;
    }

    public abstract void refreshViews();

  @androidx.annotation.NonNull
  public static VideoPlayerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Inflates detached: no parent and not attached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static VideoPlayerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<VideoPlayerBinding>inflateInternal(inflater,
        com.nbcuni.telemundostation.houston.R.layout.fragment_player, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static VideoPlayerBinding bind(@androidx.annotation.NonNull android.view.View view) {
    // The view is expected to be the root of a fragment_player layout; the result is cast to this
    // type.
    return (VideoPlayerBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(),
        view, com.nbcuni.telemundostation.houston.R.layout.fragment_player);
  }
}
