/*
 * Abstract binding for a RecyclerView with two bindable variables, a VideoCarousel item and a feed
 * item listener, exposed through plain getters and setters.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.article.VideoCarousel;

import com.cylara.news.news.ui.adapter.NewsFeedListAdapter;

public abstract class NewsListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listView;

  @Bindable
  public VideoCarousel mItem;

  @Bindable
  public NewsFeedListAdapter.NewsFeedItemListener mListener;

  /**
   * Zero observable fields are tracked.
   */
  public NewsListBinding(Object _bindingComponent, View _root, RecyclerView listView) {
    super(_bindingComponent, _root, 0);
    this.listView = listView;
  }

  public VideoCarousel getItem() {
    return mItem;
  }

  /**
   * Only assigns the field: no property notification or rebind is requested, so bound views do not
   * refresh from this call.
   */
  public void setItem(VideoCarousel item) {
    mItem = item;
  }

  public NewsFeedListAdapter.NewsFeedItemListener getListener() {
    return mListener;
  }

  public void setListener(NewsFeedListAdapter.NewsFeedItemListener listener) {
    mListener = listener;
  }
}
