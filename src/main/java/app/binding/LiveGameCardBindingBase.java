/*
 * Exposes the single live game card view of its layout to binding subclasses; with zero local
 * fields, it registers no observables.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.news.ui.atoms.LiveGameCardView;

public abstract class LiveGameCardBindingBase extends ViewDataBinding {

    @NonNull
    public final LiveGameCardView liveGameCard;

    public LiveGameCardBindingBase(Object obj, View view, LiveGameCardView liveGameCardView) {
        super(obj, view, 0);
        this.liveGameCard = liveGameCardView;
    }
}
