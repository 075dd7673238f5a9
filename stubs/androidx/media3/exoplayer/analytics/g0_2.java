// Stand-in: the weather-alert toggle callback under the minified name the alert settings binding
// casts its LocationScreenViewModel listener to (AlertSettingsBindingImpl). The real Media3 library
// has no such class. a(location, alertType) is called after the user flips one of a location's
// alert switches ("Lightning", the precipitation or the NWS alert), with the location already updated.
// WeatherDataObserver builds one per row of the location settings screen (fragment, row location);
// it hands the changed location on to the screen's LocationViewModel, which stores its alert flags.
package androidx.media3.exoplayer.analytics;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.media.Location;
import com.cylara.news.weather.LocationViewModel;
import com.cylara.news.weather.settings.LocationScreenViewModel;

public class g0_2 implements LocationScreenViewModel.Listener {
    private final Fragment fragment;
    private final Location location;

    public g0_2(Fragment fragment, Location location) {
        this.fragment = fragment;
        this.location = location;
    }

    public void a(Location location, String alertType) {
        // The same activity-scoped view model the settings screen reads (activityViewModels()).
        new ViewModelProvider(fragment.requireActivity()).get(LocationViewModel.class)
            .updateWeatherAlerts(location);
    }
}
