package com.cylara.news.weather.interactiveradar;

/**
 * Implemented by the view component (what the timeline's Hilt base gets from f()): it injects the
 * radar timeline's members.
 */
public interface RadarTimeLineViewInjector {
    void injectRadarTimeLineView(RadarTimeLineView radarTimeLineView);
}
