/*
 * Declares the view holder for fragment_video_detail. It keeps references to the container, the
 * lead media layout, the recommendation list and an optional next-video card, and adds two
 * bindable variables: an Article and a feed item listener. The concrete subclass supplies the
 * setters and decides which views refresh when each variable changes. Callers get instances from
 * inflate or bind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import vh.Article;
import com.cylara.news.news.ui.adapter.NewsFeedListAdapter;
import com.cylara.news.news.ui.atoms.LeadMediaLayout;

public abstract class FeaturedVideoBinding extends ViewDataBinding {
  public static final int sentinelValue = 0;

  /**
   * featuredVideoContainer and nextVideoCard may be null, so callers must check them before use.
   */
  @Nullable public final View featuredVideoContainer;

  @NonNull public final ConstraintLayout container;

  @NonNull public final LeadMediaLayout leadMedia;

  @Nullable public final AbstractVideoCardBinding nextVideoCard;

  @NonNull public final RecyclerView recommendVideos;

  @Bindable public Article mArticle;

  @Bindable public NewsFeedListAdapter.NewsFeedItemListener mListItem;

  public FeaturedVideoBinding(Object _bindingComponent, View _root,
      View featuredVideoContainer, @NonNull ConstraintLayout container,
      @NonNull LeadMediaLayout leadMedia, AbstractVideoCardBinding nextVideoCard,
      @NonNull RecyclerView recommendVideos) {
    // Reserves one local field slot; FeaturedVideoBindingImpl handles changes to it as
    // localFieldId 0 in onFieldChange.
    super(_bindingComponent, _root, 1);
    this.featuredVideoContainer = featuredVideoContainer;
    this.container = container;
    this.leadMedia = leadMedia;
    this.nextVideoCard = nextVideoCard;
    this.recommendVideos = recommendVideos;
  }

  /**
   * Abstract, so each implementation chooses whether a new listener triggers a rebind.
   */
  public abstract void setListItem(@Nullable NewsFeedListAdapter.NewsFeedItemListener listItem);

  public abstract void setArticle(@Nullable Article article);

  @androidx.annotation.NonNull
  public static FeaturedVideoBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FeaturedVideoBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Inflates fragment_video_detail; attachToRoot true adds the new tree to root.
    return ViewDataBinding.<FeaturedVideoBinding>inflateInternal(inflater,
        com.nbcuni.telemundostation.houston.R.layout.fragment_video_detail, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static FeaturedVideoBinding bind(@androidx.annotation.NonNull android.view.View view) {
    // The view must be the root of an inflated fragment_video_detail layout.
    return (FeaturedVideoBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(),
        view, com.nbcuni.telemundostation.houston.R.layout.fragment_video_detail);
  }
}
