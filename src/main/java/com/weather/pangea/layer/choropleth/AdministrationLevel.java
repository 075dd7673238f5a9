package com.weather.pangea.layer.choropleth;

/**
 * The administrative level regions are grouped at: countries, states or counties.
 */
public enum AdministrationLevel {
    LEVEL_0,
    LEVEL_1,
    LEVEL_2
}
