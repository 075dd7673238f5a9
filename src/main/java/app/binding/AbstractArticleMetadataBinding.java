/*
 * Holds the views of the article metadata layout as final fields and declares the two variable
 * setters that a concrete binding implements. Both inflate overloads and bind go through
 * ViewDataBinding with the default binding component, so they return whichever concrete binding
 * the app's mapper creates for this layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import vh.Article;

/**
 * Binding base of layout article_native_components: an article's eyebrow, title, subtitle, bylines,
 * time stamp, publish date and sponsored label, plus a free byline text. The variables are the
 * article (id 3) and the byline (id 8).
 */
public abstract class AbstractArticleMetadataBinding extends ViewDataBinding {

  @NonNull
  public final TextView bylines;

  @NonNull
  public final FlexboxLayout metadataRow;

  @NonNull
  public final TextView publishDate;

  @NonNull
  public final TextView sponsoredLabel;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView eyebrow;

  @NonNull
  public final TextView timeStamp;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView bylineView;

  @Bindable
  @Nullable
  public Article article;

  @Bindable
  @Nullable
  public String byline;

  /**
   * The views arrive in the order the concrete binding's constructor lists them, and each is
   * stored once and never changed.
   */
  public AbstractArticleMetadataBinding(Object _bindingComponent, View _root, TextView bylines,
      FlexboxLayout metadataRow, TextView publishDate, TextView sponsoredLabel, TextView subtitle,
      TextView eyebrow, TextView timeStamp, TextView title, TextView bylineView) {
    // The last argument is the count of locally observed fields; with 0, neither variable is
    // registered for change callbacks.
    super(_bindingComponent, _root, 0);
    this.bylines = bylines;
    this.metadataRow = metadataRow;
    this.publishDate = publishDate;
    this.sponsoredLabel = sponsoredLabel;
    this.subtitle = subtitle;
    this.eyebrow = eyebrow;
    this.timeStamp = timeStamp;
    this.title = title;
    this.bylineView = bylineView;
  }

  public abstract void setArticle(@Nullable Article article);

  public abstract void setByline(@Nullable String byline);

  @NonNull
  public static AbstractArticleMetadataBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated without a parent and is not attached, so the caller adds the root
    // view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbstractArticleMetadataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates the layout and returns the binding made for it, typed as this base.
    return ViewDataBinding.<AbstractArticleMetadataBinding>inflateInternal(inflater,
        com.nbcuni.telemundostation.houston.R.layout.article_native_components, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AbstractArticleMetadataBinding bind(@NonNull View view) {
    // The view must be the root of an inflated article_native_components; its binding is looked up
    // under that layout id.
    return (AbstractArticleMetadataBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(),
        view, com.nbcuni.telemundostation.houston.R.layout.article_native_components);
  }
}
