/*
 * Adds an integer alert count to the weather data. Equality, hash and string form use only that
 * count, so two forecasts with the same alerts are equal whatever their inherited fields hold.
 */
package app.model2;

import json.JsonKey;

public final class WeatherWidgetForecast extends WeatherWidgetData {
    @JsonKey("alerts")
    private final int alerts;

    public WeatherWidgetForecast() {
        super(null);
        // alerts is final, so this constructor fixes it at 0.
        alerts = 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also returns false for null, so equals(null) is false.
        if (!(o instanceof WeatherWidgetForecast)) {
            return false;
        }
        WeatherWidgetForecast other = (WeatherWidgetForecast) o;
        return alerts == other.alerts;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, for example 3 for three alerts, which stays
        // consistent with equals.
        return Integer.hashCode(alerts);
    }

    public final int getAlerts() {
        return alerts;
    }

    @Override
    public final String toString() {
        return androidx.compose.animation.g_2.d("WeatherWidgetForecast(alerts=", alerts, ")");
    }
}
