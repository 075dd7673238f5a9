/*
 * Injection target for MapLayerSettingsFragment; HiltViewBindingFragment casts its component to
 * this.
 */
package app.fragment2;

import com.cylara.news.weather.interactiveradar.settings.MapLayerSettingsFragment;

public interface MapLayerSettingsInjector {
    void inject(MapLayerSettingsFragment fragment);
}
