/*
 * Holds a progress bar, a recycler list and a message text as final fields for a concrete subclass
 * to fill; it declares no variables and no inflate or bind helpers.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding2 extends  ViewDataBinding {

    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView messageText;

    public RecyclerListBinding2(Object _bindingComponent, View _root
        , ProgressBar progressBar, RecyclerView recyclerView, TextView messageText
    ) {
        // Zero observed local fields.
        super( _bindingComponent, _root, 0);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.messageText = messageText;
    }
}
