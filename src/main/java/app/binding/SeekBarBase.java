/*
 * Abstract binding base for the overlay transparency layout; it holds the SeekBar and declares no
 * observed fields through bindingFlags.
 */
package app.binding;

import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SeekBarBase extends ViewDataBinding {
    public final static int bindingFlags = 0;

    @NonNull
    public final SeekBar seekBar;

    public SeekBarBase(Object _bindingComponent, View _root, SeekBar seekBar) {
        super(_bindingComponent, _root, bindingFlags);
        this.seekBar = seekBar;
    }

    @NonNull
    public static SeekBarBase inflate(@NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates layout_overlay_transparency under root, attaching only when attachToRoot is
        // true, and returns the binding the library builds with the default component.
        return ViewDataBinding.<SeekBarBase>inflateInternal(inflater,
                com.nbcuni.telemundostation.houston.R.layout.layout_overlay_transparency, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
