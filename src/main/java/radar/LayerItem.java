package radar;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

/**
 * A radar layer offered in the layer picker: its layer name, the name shown for it in the app's
 * language and its icon.
 */
public final class LayerItem {

    @NonNull
    private final String name;
    @NonNull
    private final String localizedName;
    @DrawableRes
    private final int icon;

    public LayerItem(@NonNull String name, @NonNull String localizedName, @DrawableRes int icon) {
        this.name = name;
        this.localizedName = localizedName;
        this.icon = icon;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public String getLocalizedName() {
        return localizedName;
    }

    @DrawableRes
    public int getIcon() {
        return icon;
    }

    @Override
    public String toString() {
        return "LayerItem{" + name + '}';
    }
}
