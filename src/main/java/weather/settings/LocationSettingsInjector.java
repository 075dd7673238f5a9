/*
 * HiltLocationSettingsFragment casts its generated component to this type and injects itself.
 */
package weather.settings;

import com.cylara.news.weather.settings.LocationSettingsFragment;

public interface LocationSettingsInjector {

  void inject(LocationSettingsFragment locationSettingsFragment);
}
