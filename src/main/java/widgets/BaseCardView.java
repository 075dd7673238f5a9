package widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.cylara.news.news.ui.atoms.LiveGameCardView;
import com.google.android.material.card.MaterialCardView;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * The Hilt base of LiveGameCardView (written out as Hilt would generate it): a card that injects
 * the view's members from the view component while it is constructed, before the subclass's own
 * init runs, so the injected fields can be read there.
 */
public abstract class BaseCardView extends MaterialCardView implements zn.b_2 {

    /** Created lazily in f() without locking, so access must stay on the main thread. */
    private ViewComponentManager componentManager;

    private boolean injected;

    public BaseCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inject();
    }

    public BaseCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inject();
    }

    private void inject() {
        if (!injected) {
            injected = true;
            ((LiveGameCardViewInjector) f()).injectLiveGameCardView((LiveGameCardView) this);
        }
    }

    @Override
    public final Object f() {
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this);
        }
        return componentManager.generatedComponent();
    }
}
