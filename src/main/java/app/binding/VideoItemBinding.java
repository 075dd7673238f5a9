/*
 * Puts an Article and a NewsFeedItemListener into a video feed row. setVariable stores either one
 * and sets its dirty bit, and executeBindings turns the article into text, images, colors and
 * visibilities on nine views. Clicks go through two ClickHandler objects, made once in the
 * constructor with source ids 1 and 2, which call back into handleClick. handleClick reads the
 * current article and listener at click time. So a listener change needs no view update, and the
 * content layout's click listener is attached only on the initial bind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public final class VideoItemBinding extends ArticleItemBinding3
		implements ClickHandler.ClickCallback {

	@Nullable
	public static final SparseIntArray sViewsWithIds;

	static
	{
		sViewsWithIds = new SparseIntArray();
		// Slot 9 is found by this id but is neither passed to the superclass nor kept here.
		sViewsWithIds.put(R.id.videoPlayIcon, 9);
	}
	@Nullable
	public final ClickHandler mCallback2;
	@Nullable
	public final ClickHandler mCallback3;

	public VideoItemBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
	}
	private VideoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot order differs from argument order: the superclass gets slots 1, 6, 0, 5, 7, 2, 8,
		// 3, 4 in that order. Keep each cast paired with its slot when editing.
		super(bindingComponent, root
			, (ThumbnailView) bindings[1]
			, (TextView) bindings[6]
			, (ConstraintLayout) bindings[0]
			, (TextView) bindings[5]
			, (TextView) bindings[7]
			, (ThumbnailView) bindings[2]
			, (TextView) bindings[8]
			, (TextView) bindings[3]
			, (TextView) bindings[4]
		);
		this.thumbnail.setTag(null);
		this.headline.setTag(null);
		this.contentLayout.setTag(null);
		this.dateText.setTag(null);
		this.sourceText.setTag(null);
		this.thumbnailSmall.setTag(null);
		this.authorText.setTag(null);
		this.timeText.setTag(null);
		this.categoryText.setTag(null);
		setRootTag(root);
		// Source id 1 is wired to contentLayout and id 2 to dateText in executeBindings.
		// handleClick maps them to onItemClicked and onArticleClicked.
		mCallback2 = new ClickHandler(this, 1);
		mCallback3 = new ClickHandler(this, 2);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
			return false;
		}
	}

	@Override
	public final boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Id 14 takes the listener and sets bit 0x1; id 3 takes the article and sets 0x2. Any
		// other id returns false with no flag change.
		if (14 == variableId) {
			this.mListener = (NewsFeedListAdapter.NewsFeedItemListener) variable;
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			notifyPropertyChanged(14);
			super.requestRebind();
		}
		else if (3 == variableId) {
			this.mArticle = (Article) variable;
			synchronized(this) {
				mDirtyFlags |= 0x2L;
			}
			notifyPropertyChanged(3);
			super.requestRebind();
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String articleTitle = null;
        java.lang.String articleDartPixelUrl = null;
        int articleEyebrowColor = 0;
        int articleTitleVisibility = 0;
        java.lang.String articleSummary = null;
        int articleSummaryVisibility = 0;
        boolean articleIsTagVisible = false;
        java.lang.String articleEyebrow = null;
        int articleEyebrowVisibility = 0;
        int articleLiveStreamVisibility = 0;
        java.lang.String articleDisplayTimeStamp = null;
        java.lang.String articleThumbnailImage = null;
        Article article = mArticle;
        java.lang.String articleFormatLength = null;
        int articleLengthVisibility = 0;
        int articleTimeStampVisibility = 0;

        // Mask 0x6 covers the article bit and the initial bit, so setting only the listener skips
        // every view update. Example: flags 0x1 give 0x1 & 0x6 = 0 and 0x1 & 0x4 = 0, so the pass
        // touches no view.
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null article every int stays 0, which equals View.VISIBLE, and every string
            // stays null. All these views are then shown with empty text and eyebrow color 0.
            if (article != null) {
                articleTitle = article.getTitle();
                articleEyebrowColor = article.getEyebrowColor();
                articleTitleVisibility = article.titleVisibility();
                // A summary of length zero gives GONE; any longer summary gives VISIBLE.
                articleSummaryVisibility = article.getSummary().length() > 0 ? View.VISIBLE : View.GONE;
                articleIsTagVisible = article.isTagVisible();
                articleEyebrowVisibility = article.eyebrowVisibility();
                // displayTimeStamp receives authorText, the same view whose text and visibility
                // are set from the results below.
                articleDisplayTimeStamp = article.displayTimeStamp(this.authorText);
                articleLiveStreamVisibility = article.isLiveStream() ? View.VISIBLE : View.GONE;
                articleEyebrow = article.getEyebrow();
                articleFormatLength = article.formatLength();
                articleThumbnailImage = article.getThumbnailImage();
                articleSummary = article.getSummary();
                articleDartPixelUrl = article.getDartPixelUrl();
                articleLengthVisibility = article.lengthVisibility();
                articleTimeStampVisibility = article.timeStampVisibility();
            }
        }
        // Runs only on the initial bind. The handler object never changes, so later passes leave
        // the listener in place.
        if ((dirtyFlags & 0x4L) != 0) {
            this.contentLayout.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.loadImage(this.thumbnail, articleDartPixelUrl);
            TextViewBindingAdapter.setText(this.headline, articleTitle);
            this.headline.setVisibility(articleTitleVisibility);
            this.dateText.setVisibility(articleEyebrowVisibility);
            BindingAdapters.setEyebrow(this.dateText, articleEyebrow);
            BindingAdapters.setEyebrowColor(this.dateText, articleEyebrowColor);
            // dateText gets mCallback3, with its clickable state taken from isTagVisible, so it
            // only takes taps while that is true.
            ViewBindingAdapter.setOnClick(this.dateText, mCallback3, articleIsTagVisible);
            TextViewBindingAdapter.setText(this.sourceText, articleSummary);
            this.sourceText.setVisibility(articleSummaryVisibility);
            BindingAdapters.loadImage(this.thumbnailSmall, articleThumbnailImage);
            TextViewBindingAdapter.setText(this.authorText, articleDisplayTimeStamp);
            this.authorText.setVisibility(articleTimeStampVisibility);
            TextViewBindingAdapter.setText(this.timeText, articleFormatLength);
            this.timeText.setVisibility(articleLengthVisibility);
            this.categoryText.setVisibility(articleLiveStreamVisibility);
        }
    }

    @Override
    public final void handleClick(int sourceId) {
        switch(sourceId) {
            case 1: {
                // Both cases read mArticle and mListener at click time, so they use the latest
                // values from setVariable even if no rebind has run yet. The article passed on may
                // be null, and a null listener drops the click.
                Article article = mArticle;
                NewsFeedListAdapter.NewsFeedItemListener listener = mListener;
                if (listener != null) {
                    listener.onItemClicked(article);
                }
                break;
            }
            case 2: {
                Article article = mArticle;
                NewsFeedListAdapter.NewsFeedItemListener listener = mListener;
                if (listener != null) {
                    listener.onArticleClicked(article);
                }
                break;
            }
        }
    }
	// bits: 0x1 listener, 0x2 article, 0x4 initial bind
	public long mDirtyFlags = 0xffffffffffffffffL;
}
