/*
 * Binds the radar timeline control layout. The constructor finds the play button, seek bar, start
 * and end time labels and the timeline selector by id and gives them to the base control binding
 * in that base's parameter order. Only a dirty flag is kept: invalidateAll sets it and schedules a
 * pass, hasPendingBindings reports it, and executeBindings clears it without touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.cylara.news.core.ui.view.IndicatorSeekBar;
import com.cylara.news.weather.interactiveradar.RadarTimelineSelector;
import com.nbcuni.telemundostation.houston.R;

/**
 * Facilitates data binding for the radar timeline view.
 */
public final class RadarTimelineBinding2 extends RadarTimelineControlBinding {

    /**
     * The map to bind bound views to their respective IDs
     */
    @Nullable
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        // Ids map to slots 1 to 5 of the binding array, and slot 0 is the root ConstraintLayout.
        viewIdIndexes.put(R.id.playIcon, 1);
        viewIdIndexes.put(R.id.seekBar, 2);
        viewIdIndexes.put(R.id.startTime, 3);
        viewIdIndexes.put(R.id.endTime, 4);
        viewIdIndexes.put(R.id.radarTimelineSelector, 5);
    }

    /**
     * Flags of the bindings that are pending.
     */
    public long dirtyFlags = -1L;

    /**
     * Binds the views of the radar timeline layout.
     *
     * @param root the root view of the layout
     */
    public RadarTimelineBinding2(@NonNull View root, @Nullable DataBindingComponent component) {
        // Six slots in total: root plus five ids.
        this(root, component, mapBindings(component, root, 6, null, viewIdIndexes));
    }

    private RadarTimelineBinding2(View root, DataBindingComponent component, Object[] bindings) {
        // The argument order differs from slot order: end time (slot 4) comes first, then play
        // icon (1), selector (5), seek bar (2) and start time (3).
        super(component, root, (TextView) bindings[4],
                (ImageButton) bindings[1],
                (RadarTimelineSelector) bindings[5],
                (IndicatorSeekBar) bindings[2],
                (TextView) bindings[3]);
        ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
        // The root's inflation tag is cleared before setRootTag stores this binding on it for
        // later lookup.
        mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x1 and queues the first binding pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The write happens under the object's lock, which is the same lock hasPendingBindings
            // and executeBindings use on the flag.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // The flag starts at -1, so this is true from construction until the first pass runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No values are bound, so resetting the flag is all the pass does.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // A variable is not being assigned here.
        return true;
    }
}
