/*
 * Binds the up-next overlay, which embeds three copies of the next video card layout as nested
 * bindings inside a card container. Construction registers the three nested bindings as children,
 * so invalidation, pending checks, lifecycle owner and binding passes are all forwarded from this
 * binding to them. Dirty bits 0x1 to 0x10 come from field changes and 0x20 from invalidateAll, but
 * executeBindings writes no view itself; it only clears the flags and runs the children's passes.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.article.ArticleCardItem;
import com.nbcuni.telemundostation.houston.R;

/**
 * Facilitates data binding for up next card view.
 */
public final class UpNextBinding2 extends NextVideoOverlayBinding2 {

    /**
     * The layouts included in this layout.
     */
    @Nullable
    public static final IncludedLayouts includedLayouts;

    /**
     * The map to bind bound views to their respective IDs
     */
    @Nullable
    public static final SparseIntArray viewIdIndexes;

    static {
        // Eleven slots. Slot 1 is the container that holds the includes, and its three included
        // card layouts land in slots 2, 3 and 4 as nested bindings rather than views.
        includedLayouts = new IncludedLayouts(11);
        includedLayouts.setIncludes(1, new String[]{"layout_next_video_card",
                        "layout_next_video_card", "layout_next_video_card"},
                new int[]{2, 3, 4},
                new int[]{R.layout.layout_next_video_card, R.layout.layout_next_video_card,
                        R.layout.layout_next_video_card});
        viewIdIndexes = new SparseIntArray();
        // The directly found views take slots 5 to 10 after the includes.
        viewIdIndexes.put(R.id.timer, 5);
        viewIdIndexes.put(R.id.up_next, 6);
        viewIdIndexes.put(R.id.closeIcon, 7);
        viewIdIndexes.put(R.id.playIcon, 8);
        viewIdIndexes.put(R.id.cancel, 9);
        viewIdIndexes.put(R.id.flyoutTimer, 10);
    }

    /**
     * Flags of the bindings that are pending.
     */
    public long dirtyFlags = -1L;

    public UpNextBinding2(@NonNull View root, @Nullable DataBindingComponent component) {
        // Passing includedLayouts makes mapBindings inflate-bind the three card includes and put
        // their binding objects into the array.
        this(root, component, mapBindings(component, root, 11, includedLayouts, viewIdIndexes));
    }

    private UpNextBinding2(View root, DataBindingComponent component, Object[] bindings) {
        // The base receives the three card bindings from slots 2 to 4 among its arguments, and
        // null for several positions, so those base fields hold nothing here.
        super(component, root,
                (TextView) bindings[9],
                (ImageView) bindings[7],
                (ConstraintLayout) bindings[1], null,
                (TextView) bindings[10],
                (ThumbnailItemBinding3) bindings[2], null, null,
                (ConstraintLayout) bindings[0],
                (TextView) bindings[8],
                (ThumbnailItemBinding3) bindings[3],
                (ThumbnailItemBinding3) bindings[4], null, null,
                (TextView) bindings[5],
                null);
        this.nextVideoCard.setTag(null);
        // Registering each card binding as contained ties it to this parent binding so its passes
        // can run as part of the parent's.
        setContainedBinding(this.includedCardBinding);
        this.rootLayout.setTag(null);
        setContainedBinding(this.nextVideoCardStart);
        setContainedBinding(this.nextVideoCardEnd);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setViewModel(@Nullable ArticleCardItem viewModel) {
        // Only the field is stored; no dirty bit is set and no rebind is requested.
        this.viewModel = viewModel;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in any of the three card bindings also counts, so the check covers the
        // whole overlay, not just this object's flag.
        if (this.includedCardBinding.hasPendingBindings()) {
            return true;
        }
        if (this.nextVideoCardStart.hasPendingBindings()) {
            return true;
        }
        if (this.nextVideoCardEnd.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets 0x20 on this binding and invalidates each card binding too before scheduling
            // the pass, so every nested card is rebuilt as well.
            dirtyFlags = 0x20L;
        }
        this.includedCardBinding.invalidateAll();
        this.nextVideoCardStart.invalidateAll();
        this.nextVideoCardEnd.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                ThumbnailItemBinding3 viewModelNextVideoCard = (ThumbnailItemBinding3)
                        object;
                // Field id 0 is the data binding catch-all for any property change. Only that id
                // marks a bit here, and returning true reports that the change was handled.
                if (fieldId == 0) {
                    synchronized (this) {
                        // Local field 0 maps to bit 0x1, field 1 to 0x2, field 2 to 0x4, field 3
                        // to 0x8 and field 4 to 0x10; bit 0x20 is left for invalidateAll.
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                ThumbnailItemBinding3 viewModelNextVideoCardStart = (ThumbnailItemBinding3)
                        object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                ThumbnailItemBinding3 viewModelNextVideoCardEnd = (ThumbnailItemBinding3)
                        object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            }
            case 3: {
                ThumbnailItemBinding3 includedCardViewModel = (ThumbnailItemBinding3)
                        object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            }
            case 4: {
                ArticleCardItem viewModel = (ArticleCardItem) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            }
            default:
                return false;
        }
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner keeps the three card bindings on the same lifecycle as this one.
        this.includedCardBinding.setLifecycleOwner(lifecycleOwner);
        this.nextVideoCardStart.setLifecycleOwner(lifecycleOwner);
        this.nextVideoCardEnd.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the children run, and no bit is read, so each pass
            // simply delegates.
            this.dirtyFlags = 0;
        }
        // executeBindingsOn runs each card binding's pending work from within this parent's pass.
        ViewDataBinding.executeBindingsOn(this.includedCardBinding);
        ViewDataBinding.executeBindingsOn(this.nextVideoCardStart);
        ViewDataBinding.executeBindingsOn(this.nextVideoCardEnd);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 32 is accepted. Like setViewModel, it stores the item without marking anything
        // dirty; any other id returns false.
        if (32 == variableId) {
            this.viewModel = (ArticleCardItem) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
