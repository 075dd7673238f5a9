package app.analytics;

import json.Action;

/**
 * Room type converters of the events table: the data column holds the JSON text of the value.
 */
public final class EventConverters {
    public String jsonValueToString(Action value) {
        return value == null ? null : value.toString();
    }

    public Action jsonValueFromString(String value) {
        return value == null ? null : Action.parseString(value);
    }
}
