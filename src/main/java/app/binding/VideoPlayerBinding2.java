/*
 * Concrete video player binding with no expressions. mapBindings collects the root FrameLayout and
 * four id-mapped views: the player view, a progress bar, an error text and an end-video card. The
 * private constructor passes them to the base class. A view model is accepted under variable id 32
 * but never stored, and executeBindings only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.news.ui.atoms.EndVideoCardLayout;
import com.cylara.news.videoplayer.view.NbcPlayerView;
import com.cylara.news.videoplayer.viewmodel.PlayerFragmentViewModel;
import com.nbcuni.telemundostation.houston.R;

public final class VideoPlayerBinding2 extends VideoPlayerBinding  {

        @Nullable
        public static final SparseIntArray sViewsWithIds;
        static {
            sViewsWithIds = new SparseIntArray();
            // Maps the four views to slots 1 through 4. Slot 0 is the root container.
            sViewsWithIds.put(R.id.player_view, 1);
            sViewsWithIds.put(R.id.progress, 2);
            sViewsWithIds.put(R.id.error, 3);
            sViewsWithIds.put(R.id.endVideo, 4);
        }

        public VideoPlayerBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The 5 sizes the array for slot 0 plus the four id slots.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
        }

        // Receives the views resolved by mapBindings and hands them to the base binding.
        private VideoPlayerBinding2(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The base constructor takes the slots in the order 4, 3, 0, 1, 2: end card, error text,
        // container, player view, progress bar.
        super(bindingComponent, root
            , (EndVideoCardLayout) bindings[4]
            , (TextView) bindings[3]
            , (FrameLayout) bindings[0]
            , (NbcPlayerView) bindings[1]
            , (ProgressBar) bindings[2]
            );
        // Only the container's binding tag is cleared, because it is the only tagged view here.
        this.playerContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
        }

    @Override
    public final void refreshViews() {}

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets 0x2, which replaces the initial all-ones value, so hasPendingBindings
                // reports true until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for id 32 and false for any other id.
        if (32 == variableId) {
            // the view model is accepted but not bound to any view
            PlayerFragmentViewModel viewModel = (PlayerFragmentViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clears the flags under the lock. No view is updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
