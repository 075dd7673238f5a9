package app.di;

import androidx.databinding.BaseObservable;

/**
 * State of the home screen's bottom navigation that the home container binding observes: the
 * menu item id of the selected tab. Changing it tells the bindings that observe it.
 */
public class NavigationState extends BaseObservable {
    private int selectedItemId;

    public int getSelectedItemId() {
        return selectedItemId;
    }

    public void setSelectedItemId(int selectedItemId) {
        if (this.selectedItemId == selectedItemId) return;
        this.selectedItemId = selectedItemId;
        notifyChange();
    }
}
