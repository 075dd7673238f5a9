/*
 * Long-click handler that reads a static version value and always returns true, which consumes the
 * press.
 */
package app.weather2;

import android.view.View;

import com.cylara.news.weather.forecast.WeatherForecastView;

public final class WeatherForecastLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        int stabilityVersion = WeatherForecastView.STABILITY_VERSION;
        return true;
    }
}
