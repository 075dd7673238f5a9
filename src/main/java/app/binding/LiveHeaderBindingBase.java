/*
 * Base binding for one game card in the live games row, holding the seven team and matchup views
 * plus the LiveBlogModel the card shows. A subclass implements setModel, and that is where the
 * model reaches the views. getModel only returns the stored field. The superclass is told of one
 * observable slot, so the model can be watched for changes. inflate goes through DataBindingUtil,
 * which picks the binding class for live_game_card_item.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.nbcuni.telemundostation.houston.R;

import app.article.LiveBlogModel;

/** Binding of layout live_game_card_item: one game of the live games row (both teams' logo, name and score, and the matchup). */
public abstract class LiveHeaderBindingBase extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView awayLogoView;
    @NonNull
    public final TextView awayScoreView;
    @NonNull
    public final TextView awayNameView;
    @NonNull
    public final TextView matchupView;
    @NonNull
    public final SimpleDraweeView homeLogoView;
    @NonNull
    public final TextView homeScoreView;
    @NonNull
    public final TextView homeNameView;
    @Bindable
    @Nullable
    public LiveBlogModel model;

    protected LiveHeaderBindingBase(Object bindingComponent, View root, SimpleDraweeView awayLogoView, TextView awayScoreView,
            TextView awayNameView, TextView matchupView, SimpleDraweeView homeLogoView, TextView homeScoreView, TextView homeNameView) {
        // One observed slot: the model.
        super(bindingComponent, root, 1);
        this.awayLogoView = awayLogoView;
        this.awayScoreView = awayScoreView;
        this.awayNameView = awayNameView;
        this.matchupView = matchupView;
        this.homeLogoView = homeLogoView;
        this.homeScoreView = homeScoreView;
        this.homeNameView = homeNameView;
    }

    public abstract void setModel(@Nullable LiveBlogModel model);

    @Nullable
    public LiveBlogModel getModel() {
        // Reads the field directly, without locking, so it returns null until a model is stored.
        return model;
    }

    @NonNull
    public static LiveHeaderBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The generic type is inferred from the return type. If the binding made for the layout is
        // not of this type, a ClassCastException is thrown at this call site.
        return DataBindingUtil.inflate(inflater, R.layout.live_game_card_item, root, attachToRoot);
    }
}
