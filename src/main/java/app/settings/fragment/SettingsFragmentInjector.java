package app.settings.fragment;

import com.cylara.news.settings.SettingsFragment;

/**
 * generatedComponent() is cast to this so a SettingsFragment can be injected.
 */
public interface SettingsFragmentInjector {
    /**
     * Injects Hilt dependencies in a Fragment.
     */
    void inject(SettingsFragment fragment);
}
