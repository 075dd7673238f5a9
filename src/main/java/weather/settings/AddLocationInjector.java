/*
 * HiltAddLocationFragment casts its generated component to this type to inject itself.
 */
package weather.settings;

import com.cylara.news.weather.settings.AddLocationFragment;

public interface AddLocationInjector {

  void inject(AddLocationFragment addLocationFragment);
}
