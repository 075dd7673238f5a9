package app.weather;

import com.cylara.news.weather.WeatherFragment;

/**
 * Entry point through which Hilt injects a {@link WeatherFragment}.
 */
public interface WeatherFragmentInjector {
    /**
     * Called at most once per fragment, from BaseWeatherFragment.onAttach behind its injected
     * flag.
     */
    void inject(WeatherFragment fragment);
}
