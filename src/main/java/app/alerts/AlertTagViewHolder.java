package app.alerts;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.AlertTagListItemBinding;

/**
 * Holds the binding and state of one alert tag row in the RecyclerView.
 */
@StabilityInferred(parameters = 0)
public final class AlertTagViewHolder extends RecyclerView.ViewHolder {
    
    public final AlertTagListItemBinding binding;
    public final AlertTagState state;

    /**
     * Constructor for {@link AlertTagViewHolder}.
     *
     * @param binding binding of the alert tag list item
     */
    public AlertTagViewHolder(AlertTagListItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        // The callback is final, so rows built here never get a click handler; only selectedTag
        // can change later.
        this.state = new AlertTagState(null);
    }
}
