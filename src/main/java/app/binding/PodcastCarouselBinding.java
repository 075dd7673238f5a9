/*
 * Abstract binding that pairs a ComposeView host with a bindable carousel view model; it reserves
 * no observable slots and declares no abstract setter for the model.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.news.ui.model.PodcastCarouselViewModel;

public abstract class PodcastCarouselBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView carousel;

  @Bindable
  public PodcastCarouselViewModel viewModel;

  public PodcastCarouselBinding(Object _bindingComponent, View _root, ComposeView carousel) {
    super(_bindingComponent, _root, 0);
    this.carousel = carousel;
  }
}
