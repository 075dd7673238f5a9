package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.nbcsports.scores.model.ScoreCard;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding base of layout_score_card: both teams' logo, id, score and winner badge, the game status,
 * start time and broadcast info, and the bound ScoreCard (variable id 19). The logos are the
 * layout's NbcZoomableDraweeViews (Fresco SimpleDraweeViews). Views arrive in ScoreCardBinding's
 * argument order.
 */
public abstract class ScoreCardBindingBase extends ViewDataBinding {
    @NonNull public final SimpleDraweeView awayLogo;
    @NonNull public final TextView awayTeamIdView;
    @NonNull public final TextView awayScoreView;
    @NonNull public final ImageView awayTeamWon;
    @NonNull public final TextView broadcastInfo;
    @NonNull public final TextView gameStatus;
    @NonNull public final SimpleDraweeView homeLogo;
    @NonNull public final TextView homeTeamIdView;
    /** Shows the home team's score. */
    @NonNull public final TextView txtTeamIdText;
    @NonNull public final ImageView homeTeamWon;
    @NonNull public final TextView gameTime;
    @NonNull public final View verticalDivider;

    /** Set through setVariable(19, ...); executeBindings reads it. */
    @Bindable @Nullable public ScoreCard item;

    protected ScoreCardBindingBase(Object bindingComponent, View root, SimpleDraweeView awayLogo,
            TextView awayTeamIdView, TextView awayScoreView, ImageView awayTeamWon, TextView broadcastInfo,
            TextView gameStatus, SimpleDraweeView homeLogo, TextView homeTeamIdView, TextView txtTeamIdText,
            ImageView homeTeamWon, TextView gameTime, View verticalDivider) {
        // No observed fields: the ScoreCard is not observable.
        super(bindingComponent, root, 0);
        this.awayLogo = awayLogo;
        this.awayTeamIdView = awayTeamIdView;
        this.awayScoreView = awayScoreView;
        this.awayTeamWon = awayTeamWon;
        this.broadcastInfo = broadcastInfo;
        this.gameStatus = gameStatus;
        this.homeLogo = homeLogo;
        this.homeTeamIdView = homeTeamIdView;
        this.txtTeamIdText = txtTeamIdText;
        this.homeTeamWon = homeTeamWon;
        this.gameTime = gameTime;
        this.verticalDivider = verticalDivider;
    }
}
