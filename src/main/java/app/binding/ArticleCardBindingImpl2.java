/*
 * Binds an article card. setVariable stores an Article and an item listener, and each call sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings later copies the article's texts,
 * images, visibilities and icon into the card's views. Two ClickHandler objects route taps on the
 * root layout and on the timestamp view into _internalCallbackOnClick, which reads the listener
 * and article at tap time. Dirty bits are 1 for the listener, 2 for the article and 4 for a full
 * invalidation. Every read and write of them happens under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.binding.adapters.BindingAdapters;
import vh.Article;
import app.binding.click.ClickHandler;
import com.cylara.news.news.ui.adapter.NewsFeedListAdapter;
import com.cylara.news.news.ui.atoms.ThumbnailView;
import com.nbcuni.telemundostation.houston.R;

public final class ArticleCardBindingImpl2 extends ArticleItemBinding7 implements ClickHandler.Listener {
   @Nullable
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Starts at -1, with every bit set, so a pending check reports work before the first pass; the
    * constructor then narrows it to 4.
    */
   public long mDirtyFlags = -1L;
   @NonNull
   public final ConstraintLayout rootLayout;
   @Nullable
   public final ClickHandler rootClickHandler;
   @Nullable
   public final ClickHandler timestampClickHandler;

   static {
      sViewsWithIds.put(R.id.horizontalBarrier, 8);
   }

   public ArticleCardBindingImpl2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
      // Nine slots: 0 is the root layout, 1 to 7 are the card views handed to the parent, and 8 is
      // the barrier.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
   }

   private ArticleCardBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (ThumbnailView)bindings[1], (TextView)bindings[7], (TextView)bindings[3], (ImageView)bindings[6], (TextView)bindings[2], (ThumbnailView)bindings[4], (TextView)bindings[5]);
      ThumbnailView thumbnail = (ThumbnailView)bindings[1];
      TextView headline = (TextView)bindings[7];
      TextView byline = (TextView)bindings[3];
      Barrier horizontalBarrier = (Barrier)bindings[8];
      // Clears the layout tag written on each bound view; the root then gets this binding as its
      // tag through setRootTag.
      this.thumbnail.setTag((Object)null);
      this.headline.setTag((Object)null);
      this.byline.setTag((Object)null);
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.badgeIcon.setTag((Object)null);
      this.timestamp.setTag((Object)null);
      this.secondaryThumbnail.setTag((Object)null);
      this.category.setTag((Object)null);
      this.setRootTag(root);
      // The numbers 1 and 2 come back as sourceId in _internalCallbackOnClick and choose which
      // listener method runs.
      this.rootClickHandler = new ClickHandler(this, 1);
      this.timestampClickHandler = new ClickHandler(this, 2);
      // Sets bit 4 and requests a rebind, so the first executeBindings attaches the root click
      // listener and fills the views from whatever article is set.
      this.invalidateAll();
   }

   @Override
   public final void _internalCallbackOnClick(int sourceId) {
      boolean hasListener = false;
      if (sourceId != 1) {
         if (sourceId == 2) {
            Article article = this.article;
            NewsFeedListAdapter.NewsFeedItemListener listener = this.adapterItem;
            if (listener != null) {
               hasListener = true;
            }

            if (hasListener) {
               listener.onArticleClicked(article);
               return;
            }
         }
      } else {
         Article article = this.article;
         NewsFeedListAdapter.NewsFeedItemListener listener = this.adapterItem;
         if (listener != null) {
            hasListener = true;
         }

         if (hasListener) {
            listener.onItemClicked(article);
            return;
         }
      }

   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      // Reads and clears the bits in one locked step, so a variable set on another thread during
      // this pass leaves its bit for the next pass.
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      Article article = this.article;
      // Mask 6 covers the article bit (2) and the full-invalidation bit (4). A listener change
      // alone (bit 1) gives 0 here, because the listener is only read when a tap arrives.
      long articleDirty = 6L & dirtyFlags;
      String title;
      int eyebrowColor;
      int titleVisibility;
      boolean tagVisible;
      int linkOutVisibility;
      int eyebrowVisibility;
      String timeStamp;
      String eyebrow;
      int iconRes;
      String length;
      String thumbnailImage;
      String dartPixelUrl;
      int timeStampVisibility;
      int lengthVisibility;
      // With a dirty mask but a null article, the else branch leaves nulls and zeros. Texts and
      // images are then cleared, and every visibility becomes 0, which is View.VISIBLE.
      if (articleDirty != 0L && article != null) {
         title = article.getTitle();
         eyebrowColor = article.getEyebrowColor();
         titleVisibility = article.titleVisibility();
         tagVisible = article.isTagVisible();
         linkOutVisibility = article.linkOutVisibility();
         eyebrowVisibility = article.eyebrowVisibility();
         // The category view is passed in, and the returned string is written back into that same
         // view below.
         timeStamp = article.displayTimeStamp(this.category);
         eyebrow = article.getEyebrow();
         iconRes = article.iconRes();
         length = article.formatLength();
         thumbnailImage = article.getThumbnailImage();
         dartPixelUrl = article.getDartPixelUrl();
         timeStampVisibility = article.timeStampVisibility();
         lengthVisibility = article.lengthVisibility();
      } else {
         title = null;
         eyebrowColor = 0;
         length = null;
         thumbnailImage = null;
         dartPixelUrl = null;
         timeStamp = null;
         eyebrow = null;
         lengthVisibility = 0;
         timeStampVisibility = 0;
         titleVisibility = 0;
         tagVisible = false;
         linkOutVisibility = 0;
         eyebrowVisibility = 0;
         iconRes = 0;
      }

      if (articleDirty != 0L) {
         BindingAdapters.loadImage(this.thumbnail, dartPixelUrl);
         TextViewBindingAdapter.setText(this.headline, length);
         this.headline.setVisibility(lengthVisibility);
         TextViewBindingAdapter.setText(this.byline, title);
         this.byline.setVisibility(titleVisibility);
         this.badgeIcon.setVisibility(linkOutVisibility);
         this.badgeIcon.setImageResource(iconRes);
         this.timestamp.setVisibility(eyebrowVisibility);
         BindingAdapters.setEyebrow(this.timestamp, eyebrow);
         BindingAdapters.setEyebrowColor(this.timestamp, eyebrowColor);
         // Attaches the timestamp click handler and makes the view clickable only when the article
         // reports its tag as visible.
         ViewBindingAdapter.setOnClick(this.timestamp, this.timestampClickHandler, tagVisible);
         BindingAdapters.loadImage(this.secondaryThumbnail, thumbnailImage);
         TextViewBindingAdapter.setText(this.category, timeStamp);
         this.category.setVisibility(timeStampVisibility);
      }

      // Only a full invalidation reattaches the root listener. For example, setVariable(3, a) sets
      // bit 2; 2 & 4 is 0, so this step is skipped, while the article views above do rebind
      // because 2 & 6 is 2.
      if ((dirtyFlags & 4L) != 0L) {
         this.rootLayout.setOnClickListener(this.rootClickHandler);
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         return this.mDirtyFlags != 0L;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Replaces the bits instead of ORing them, which drops bits 1 and 2; bit 4 alone still
         // passes the article mask 6, so no pending view update is lost.
         this.mDirtyFlags = 4L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are registered, so a field change never marks anything dirty.
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, @Nullable Object variable) {
      // Id 14 is the item listener and id 3 is the article; each sets its own bit, notifies
      // observers and schedules a rebind. Any other id returns false, telling the caller it was
      // not taken.
      if (14 == variableId) {
         this.adapterItem = (NewsFeedListAdapter.NewsFeedItemListener)variable;
         synchronized(this) {
            this.mDirtyFlags |= 1L;
         }
         this.notifyPropertyChanged(14);
         super.requestRebind();
      } else {
         if (3 != variableId) {
            return false;
         }

         this.article = (Article)variable;
         synchronized(this) {
            this.mDirtyFlags |= 2L;
         }
         this.notifyPropertyChanged(3);
         super.requestRebind();
      }

      return true;
   }
}
