package listadapters;

import android.content.Context;

import java.util.List;

import listeners.ItemClickListener;
import listitems.ListComponent;

/**
 * A list of components with a list of favourites beside it. toggle() switches between showing
 * every component and showing only the favourites; subclasses may override it to stay on one.
 * Taps go to clickListenerOn or clickListenerOff.
 */
public abstract class BaseListAdapter {
    public final Context context;
    public final List<ListComponent> componentList;
    public final List<ListComponent> favoriteList;
    /** Two slots whose use nothing shows; ToggleAdapter passes null for both. */
    public final Object extraFirst;
    public final Object extraSecond;
    public final String source;
    public final ItemClickListener clickListenerOn;
    public final ItemClickListener clickListenerOff;
    /** False while every component is shown, true while only the favourites are. */
    public boolean favoritesShown;

    public BaseListAdapter(Context context, List<ListComponent> componentList, List<ListComponent> favoriteList, Object extraFirst, Object extraSecond, String source, ItemClickListener clickListenerOn, ItemClickListener clickListenerOff) {
        this.context = context;
        this.componentList = componentList;
        this.favoriteList = favoriteList;
        this.extraFirst = extraFirst;
        this.extraSecond = extraSecond;
        this.source = source;
        this.clickListenerOn = clickListenerOn;
        this.clickListenerOff = clickListenerOff;
    }

    /** The components now shown: the favourites after an odd number of toggles, else all. */
    public List<ListComponent> getShownList() {
        return favoritesShown ? favoriteList : componentList;
    }

    public void toggle() {
        favoritesShown = !favoritesShown;
    }
}
