/*
 * Feed view holder that passes its binding and lifecycle owner to FeedViewHolder and also keeps
 * both in its own final fields for direct access.
 */
package com.cylara.news.news.alertinbox;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import feed.FeedViewHolder;

@StabilityInferred(parameters = 0)
public final class AlertInboxBindingHolder extends FeedViewHolder {
    public final ViewDataBinding binding;


    public final LifecycleOwner lifecycleOwner;

    public AlertInboxBindingHolder(ViewDataBinding binding, LifecycleOwner lifecycleOwner) {
        super(binding, lifecycleOwner);
        this.binding = binding;
        this.lifecycleOwner = lifecycleOwner;
    }
}
