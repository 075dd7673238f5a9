/*
 * Shows one Article in a motion layout card with a station logo: title, eyebrow label with its
 * background, subtitle, large image and timestamp, each with a visibility taken from the article.
 * setItem stores the article and sets the 1 bit of the dirty flag, and invalidateAll sets the 2
 * bit. executeBindings reads and clears the flag under the instance lock and rewrites every view
 * when either bit was set. The article is not observed, so changes inside it appear only after
 * another setItem or invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import vh.Article;
import app.binding.adapters.BindingAdapters;
import com.cylara.news.news.ui.atoms.ThumbnailView;
import com.nbcuni.telemundostation.houston.R;

public final class StoryCardBindingImpl extends ArticleCardBinding2 {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views found only by id take slots 6 to 10, after the data-bound slots 1 to 5, so
        // mapBindings is asked for 11 entries with the root at slot 0.
        sViewsWithIds.put(R.id.warTop, 6);
        sViewsWithIds.put(R.id.iv_stationlogo, 7);
        sViewsWithIds.put(R.id.seeFullStory, 8);
        sViewsWithIds.put(R.id.scrollToSkip, 9);
        sViewsWithIds.put(R.id.scrollIcon, 10);
    }

    public long dirtyFlags = -1L;

    public StoryCardBindingImpl(@NonNull View rootView, @Nullable DataBindingComponent bindingComponent) {
        this(rootView, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, rootView, 11, null, sViewsWithIds));
    }

    private StoryCardBindingImpl(View rootView, DataBindingComponent bindingComponent, Object[] bindings) {
        // Here the first view parameter is null. The logo image from slot 7 and the root at slot
        // 0, cast to MotionLayout, fill the next two parameters after the title, so motionLayout
        // is the root view itself.
        super(bindingComponent, rootView, null, (TextView) bindings[3], (ImageView) bindings[7], (MotionLayout) bindings[0], (TextView) bindings[2], (Button) bindings[8], (TextView) bindings[4], (ThumbnailView) bindings[1], (TextView) bindings[5], (ConstraintLayout) bindings[6]);
        // views mapped for this layout but not held by the binding
        AppCompatImageView scrollIcon = (AppCompatImageView) bindings[10];
        TextView scrollToSkip = (TextView) bindings[9];
        this.titleView.setTag(null);
        this.motionLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.dateView.setTag(null);
        this.thumbnailView.setTag(null);
        this.captionView.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public final void setItem(@Nullable Article article) {
        this.mItem = article;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Announces variable 3, the id that setVariable checks for, before asking for a rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Article article = this.mItem;
        String largeImage;
        String title;
        String timeStamp;
        int eyebrowBackground;
        int titleVisibility;
        String subtitle;
        int eyebrowVisibility;
        int subtitleVisibility;
        String eyebrow;
        int timeStampVisibility;
        // The article's getters are called only when a bit in the mask of 3 is set and the article
        // is non-null. Otherwise every text is null and every visibility is 0, which is
        // View.VISIBLE, so the text views show empty rather than hide.
        if ((3 & dirtyFlags) != 0 && article != null) {
            largeImage = article.getLargeImage();
            title = article.getTitle();
            timeStamp = article.getTimeStamp();
            eyebrowBackground = article.getEyebrowBackground();
            titleVisibility = article.titleVisibility();
            subtitle = article.getSubtitle();
            eyebrowVisibility = article.eyebrowVisibility();
            subtitleVisibility = article.subtitleVisibility();
            eyebrow = article.getEyebrow();
            timeStampVisibility = article.timeStampVisibility();
        } else {
            eyebrowBackground = 0;
            largeImage = null;
            title = null;
            timeStamp = null;
            subtitle = null;
            eyebrow = null;
            timeStampVisibility = 0;
            titleVisibility = 0;
            eyebrowVisibility = 0;
            subtitleVisibility = 0;
        }
        // Values and visibilities are written in pairs per view. The eyebrow text, background and
        // visibility go to subtitleView, the subtitle to dateView, and the timestamp to
        // captionView.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
            this.titleView.setVisibility(titleVisibility);
            this.subtitleView.setVisibility(eyebrowVisibility);
            BindingAdapters.setBackgroundResource(eyebrowBackground, this.subtitleView);
            BindingAdapters.setEyebrowText(this.subtitleView, eyebrow);
            TextViewBindingAdapter.setText(this.dateView, subtitle);
            this.dateView.setVisibility(subtitleVisibility);
            BindingAdapters.setImageUrl(this.thumbnailView, largeImage);
            TextViewBindingAdapter.setText(this.captionView, timeStamp);
            this.captionView.setVisibility(timeStampVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 2. That bit lies inside the mask of 3, so the next
            // run rebinds all views from the stored article.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Always false, because setItem never registers the article for change callbacks.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Rejects every id but 3. The value is cast to Article, so any other non-null type throws
        // ClassCastException.
        if (3 != variableId) {
            return false;
        }
        setItem((Article) value);
        return true;
    }
}
