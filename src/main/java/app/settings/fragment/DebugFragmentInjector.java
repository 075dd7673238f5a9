package app.settings.fragment;

import com.cylara.news.settings.DebugPreferenceFragment;

/**
 * generatedComponent() is cast to this so a DebugPreferenceFragment can be injected.
 */
public interface DebugFragmentInjector {
    /**
     * Injects Hilt dependencies in a Fragment.
     */
    void inject(DebugPreferenceFragment fragment);
}
