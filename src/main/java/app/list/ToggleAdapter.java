/*
 * List adapter whose toggle does nothing; it forwards the component lists, source and on/off click
 * listeners to the base adapter and passes null for two base arguments.
 */
package app.list;

import android.content.Context;

import java.util.List;

import listadapters.BaseListAdapter;
import listeners.ItemClickListener;
import listitems.ListComponent;

public final class ToggleAdapter extends BaseListAdapter {

    public ToggleAdapter(Context context, List<ListComponent> componentList, List<ListComponent> favoriteList, String source, ItemClickListener clickListenerOn, ItemClickListener clickListenerOff) {
        super(context, componentList, favoriteList, null, null, source, clickListenerOn, clickListenerOff);
    }

    @Override
    public final void toggle() {
        /* ignore */
    }
}
