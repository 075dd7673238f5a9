/*
 * Declares the typed view holder for the fragment_article_detail layout: one final field per bound
 * view or included binding, set once by the constructor, plus two bindable variables that a
 * concrete subclass fills through setArticle and setTitle. Callers get an instance from inflate or
 * bind, which both defer to ViewDataBinding with the default binding component. They then read the
 * view fields directly and push data through the two setters.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import vh.Article;
import com.cylara.news.browser.NbcWebView;
import com.cylara.news.core.ui.view.DraggableView;
import com.cylara.news.news.ui.atoms.LeadMediaLayout;
import com.cylara.news.news.ui.atoms.UpNextAccordionView;

public abstract class ArticleDetailBinding extends  ViewDataBinding {
    
    public static final int sentinelValue = 0;
    @NonNull
    public final ImageView heroImage;
    @NonNull
    public final TextView headline;
    @NonNull
    public final DraggableView draggablePanel;
    @NonNull
    public final ProgressBar loadingIndicator;
    @NonNull
    public final NbcWebView webView;
    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    public final LeadMediaLayout leadMedia;
    @NonNull
    public final MotionLayout motionRoot;
    @NonNull
    public final AbstractArticleMetadataBinding infoPanel;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final UpNextAccordionView upNextAccordion;
    @NonNull
    public final ArticleThumbnailBinding upNextCard;
    @NonNull
    public final NbcWebView shareWebView;
    
    @Bindable
    public Article mArticle;
    @Bindable
    public String mTitle;
    
    public ArticleDetailBinding(Object _bindingComponent, View _root
        , ImageView heroImage, TextView headline, DraggableView draggablePanel, ProgressBar loadingIndicator, NbcWebView webView, FragmentContainerView fragmentContainer, LeadMediaLayout leadMedia, MotionLayout motionRoot, AbstractArticleMetadataBinding infoPanel, NestedScrollView scrollView, UpNextAccordionView upNextAccordion, ArticleThumbnailBinding upNextCard, NbcWebView shareWebView
    ) {
        // The 2 is the number of local field slots ViewDataBinding reserves for objects the
        // subclass observes. Each slot later reports its changes through onFieldChange under its
        // own index.
        super( _bindingComponent, _root, 2);
        this.heroImage = heroImage;
        this.headline = headline;
        this.draggablePanel = draggablePanel;
        this.loadingIndicator = loadingIndicator;
        this.webView = webView;
        this.fragmentContainer = fragmentContainer;
        this.leadMedia = leadMedia;
        this.motionRoot = motionRoot;
        this.infoPanel = infoPanel;
        this.scrollView = scrollView;
        this.upNextAccordion = upNextAccordion;
        this.upNextCard = upNextCard;
        this.shareWebView = shareWebView;
    }
    /**
     * Abstract, so the concrete subclass decides how the value reaches mArticle and which views
     * refresh; null is an accepted value.
     */
    public abstract void setArticle(@Nullable Article Article);
    
    public abstract void setTitle(@Nullable String Title);

    @androidx.annotation.NonNull
    public static ArticleDetailBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must add the binding's
        // root view to a container itself.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ArticleDetailBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
        @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_article_detail and returns the binding the default component creates
        // for it. When attachToRoot is true the new tree is added to root; otherwise root only
        // supplies layout parameters.
        return ViewDataBinding.<ArticleDetailBinding>inflateInternal(inflater,
            com.nbcuni.telemundostation.houston.R.layout.fragment_article_detail, root, attachToRoot,
            androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static ArticleDetailBinding bind(@androidx.annotation.NonNull android.view.View view) {
        // The view must be the root of an inflated fragment_article_detail layout, because the
        // cast assumes the binding found for it is of this type.
        return (ArticleDetailBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(),
            view, com.nbcuni.telemundostation.houston.R.layout.fragment_article_detail);
    }
}
