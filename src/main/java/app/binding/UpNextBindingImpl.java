/*
 * Binds an up-next panel to an UpNextViewModel. setVariable registers the model for change events
 * and marks it dirty. executeBindings reads the model's article into a title, a subtitle and a
 * thumbnail, then runs the bindings of three included video-card layouts. Dirty bits 1, 2 and 4
 * track the three cards, 8 the view model and 16 a full invalidation. Invalidation, pending checks
 * and the lifecycle owner are all passed down to each card.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.BindingAdapters;
import vh.Article;
import app.article.UpNextViewModel;
import com.cylara.news.news.ui.atoms.ThumbnailView;
import com.nbcuni.telemundostation.houston.R;

public final class UpNextBindingImpl extends ArticleCardBinding3 {
   @Nullable
   public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(20);
   @Nullable
   public static final SparseIntArray sViewsWithIds;
   /**
    * Starts with every bit set until the constructor's invalidateAll narrows it to 16.
    */
   public long mDirtyFlags = -1L;

   static {
      sIncludes.setIncludes(1, new String[]{"layout_next_video_card", "layout_next_video_card", "layout_next_video_card"}, new int[]{5, 6, 7}, new int[]{R.layout.layout_next_video_card, R.layout.layout_next_video_card, R.layout.layout_next_video_card});
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(com.nbcuni.telemundostation.houston.R.id.start, 8);
      sViewsWithIds.put(R.id.timer, 9);
      sViewsWithIds.put(R.id.up_next, 10);
      sViewsWithIds.put(R.id.upnextTitleGuideline, 11);
      sViewsWithIds.put(R.id.thumbnailGuideline, 12);
      sViewsWithIds.put(R.id.playIcon, 13);
      sViewsWithIds.put(R.id.cancel, 14);
      sViewsWithIds.put(R.id.watchMore, 15);
      sViewsWithIds.put(R.id.divider, 16);
      sViewsWithIds.put(R.id.watchMoreVisibility, 17);
      sViewsWithIds.put(R.id.flyoutTimer, 18);
      sViewsWithIds.put(R.id.closeIcon, 19);
   }

   public UpNextBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
      this(root, bindingComponent, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
   }

   // Slots: 14 cancel, 19 closeIcon, 1 nextVideosContainer, 16 divider, 18 flyoutTimer, 3 titleText,
   // 4 subtitleText, 0 upnextCardView, 13 playIcon, 8 start, 5-7 the three cards, 2 thumbnail,
   // 12 thumbnailGuideline, 9 timer, 10 upNext, 11 upnextTitleGuideline, 15 watchMore,
   // 17 watchMoreVisibility.
   private UpNextBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
      super(bindingComponent, root, (ConstraintLayout)bindings[1], (View)bindings[16], (TextView)bindings[3], (TextView)bindings[4], (ConstraintLayout)bindings[0], (ThumbnailItemBinding3)bindings[5], (ThumbnailItemBinding3)bindings[6], (ThumbnailItemBinding3)bindings[7], (ThumbnailView)bindings[2]);
      this.rootLayout.setTag((Object)null);
      this.titleView.setTag((Object)null);
      this.subtitleView.setTag((Object)null);
      this.contentLayout.setTag((Object)null);
      // Registers each card binding as contained in this one, linking it to this binding as its
      // parent.
      this.setContainedBinding(this.firstItem);
      this.setContainedBinding(this.secondItem);
      this.setContainedBinding(this.thirdItem);
      this.thumbnail.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      UpNextViewModel viewModel = this.mViewModel;
      // Mask 24 is the view-model bit (8) plus the full-invalidation bit (16); card bits 1, 2 and
      // 4 never trigger the text and image updates.
      long viewModelDirty = dirtyFlags & 24L;
      String length = null;
      String title;
      int lengthVisibility;
      String thumbnailImage;
      if (viewModelDirty != 0L) {
         Article article;
         if (viewModel != null) {
            // Reads the article field directly; a null model and a model with no article both lead
            // to cleared views.
            article = viewModel.article;
         } else {
            article = null;
         }

         if (article != null) {
            thumbnailImage = article.getThumbnailImage();
            title = article.getTitle();
            lengthVisibility = article.lengthVisibility();
            length = article.formatLength();
         } else {
            lengthVisibility = 0;
            thumbnailImage = null;
            title = null;
         }
      } else {
         lengthVisibility = 0;
         thumbnailImage = null;
         title = null;
      }

      if (viewModelDirty != 0L) {
         // The title view shows the formatted length with the article's length visibility, and the
         // subtitle shows the article title. For example, setVariable(32, vm) sets bit 8; 8 & 24
         // is 8, so these run with the values from vm.article.
         TextViewBindingAdapter.setText(this.titleView, length);
         this.titleView.setVisibility(lengthVisibility);
         TextViewBindingAdapter.setText(this.subtitleView, title);
         BindingAdapters.loadImage(this.thumbnail, thumbnailImage);
      }

      // The cards run on every pass, whatever bits are set, so they can refresh even when this
      // binding's own views are clean.
      executeBindingsOn(this.firstItem);
      executeBindingsOn(this.secondItem);
      executeBindingsOn(this.thirdItem);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         // Checks its own bits under the lock first, then each card in turn; the first card with
         // pending work ends the search.
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }
      if (this.firstItem.hasPendingBindings()) {
         return true;
      }
      if (this.secondItem.hasPendingBindings()) {
         return true;
      }
      return this.thirdItem.hasPendingBindings();
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Replaces every bit with 16, then invalidates each card so the next pass rebuilds the
         // cards too.
         this.mDirtyFlags = 16L;
      }
      this.firstItem.invalidateAll();
      this.secondItem.invalidateAll();
      this.thirdItem.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Local ids 0 to 2 are the cards and 3 is the view model. Only fieldId 0, the whole-object
      // change, sets a bit; any other field change is reported as unhandled.
      switch(localFieldId) {
      case 0: {
         ThumbnailItemBinding3 item = (ThumbnailItemBinding3)object;
         if (fieldId == 0) {
            synchronized(this) {
               this.mDirtyFlags |= 1L;
            }
            return true;
         }
         return false;
      }
      case 1: {
         ThumbnailItemBinding3 item = (ThumbnailItemBinding3)object;
         if (fieldId == 0) {
            synchronized(this) {
               this.mDirtyFlags |= 2L;
            }
            return true;
         }
         return false;
      }
      case 2: {
         ThumbnailItemBinding3 item = (ThumbnailItemBinding3)object;
         if (fieldId == 0) {
            synchronized(this) {
               this.mDirtyFlags |= 4L;
            }
            return true;
         }
         return false;
      }
      case 3: {
         UpNextViewModel viewModel = (UpNextViewModel)object;
         if (fieldId == 0) {
            synchronized(this) {
               this.mDirtyFlags |= 8L;
            }
            return true;
         }
         return false;
      }
      default:
         return false;
      }
   }

   @Override
   public final void setLifecycleOwner(@Nullable LifecycleOwner owner) {
      // Passes the same owner to each card, so their lifecycle-aware data follows this binding's
      // owner.
      super.setLifecycleOwner(owner);
      this.firstItem.setLifecycleOwner(owner);
      this.secondItem.setLifecycleOwner(owner);
      this.thirdItem.setLifecycleOwner(owner);
   }

   @Override
   public final boolean setVariable(int variableId, @Nullable Object variable) {
      boolean handled;
      // Id 32 is the view model. updateRegistration under local id 3 swaps the observed object, so
      // later changes to it arrive in onFieldChange case 3. Any other id returns false.
      if (32 == variableId) {
         UpNextViewModel viewModel = (UpNextViewModel)variable;
         this.updateRegistration(3, viewModel);
         this.mViewModel = viewModel;
         synchronized(this) {
            this.mDirtyFlags |= 8L;
         }
         this.notifyPropertyChanged(32);
         super.requestRebind();
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }
}
