package app.model2;

import java.util.List;

import json.JsonKey;

public class WeatherWidgetData {

    /**
     * Ignores its argument; subclasses call it as super(null), as WeatherWidgetForecast does.
     */
    public WeatherWidgetData(Object o) {
    }

    /**
     * Delegates to the one-argument constructor with null.
     */
    public WeatherWidgetData() {
        this(null);
    }

    public final WeatherAlertsCount getAlertsCount() {
        return alertsCount;
    }


    public final CityInfo getCityInfo() {
        return cityInfo;
    }

    public final Observation getCurrent() {
        return current;
    }

    public final Observation getCurrentObservation() {
        return currentObservation;
    }

    public final List<Observation> getDailyForecast() {
        return dailyForecast;
    }

    public final List<Hourly> getHourly() {
        return hourly;
    }

    public final List<Observation> getHourlyForecast() {
        return hourlyForecast;
    }

    public final WeatherLinks getLinks() {
        return links;
    }

    /**
     * current_observation and current both hold an Observation but are separate keys with separate
     * getters.
     */
    @JsonKey("current_observation")
    private final Observation currentObservation = null;
    @JsonKey("city_info")
    private final CityInfo cityInfo = null;
    @JsonKey("current")
    private final Observation current = null;
    /**
     * hourly_forecast holds Observation entries, while hourly below holds Hourly entries.
     */
    @JsonKey("hourly_forecast")
    private final List<Observation> hourlyForecast = null;
    @JsonKey("hourly")
    private final List<Hourly> hourly = null;
    @JsonKey("daily_forecast")
    private final List<Observation> dailyForecast = null;
    @JsonKey("links")
    private final WeatherLinks links = null;
    @JsonKey(value = "alertsCount")
    private final WeatherAlertsCount alertsCount = null;
}
