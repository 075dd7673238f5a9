package app.alerts;

import com.cylara.news.news.notifications.AlertTagListFragment;

/**
 * Entry point through which Hilt injects an {@link AlertTagListFragment}.
 */
public interface AlertTagListInjector {
    /**
     * Called at most once per fragment, from BaseAlertTagFragment.onAttach behind its injected
     * flag.
     */
    void inject(AlertTagListFragment fragment);
}
