package widgets;

import com.cylara.news.news.ui.atoms.LiveGameCardView;

/** Implemented by the view component (what f() returns): injects the members of a LiveGameCardView. */
public interface LiveGameCardViewInjector {
    void injectLiveGameCardView(LiveGameCardView liveGameCardView);
}
