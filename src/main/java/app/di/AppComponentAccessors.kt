@file:JvmName("AppComponentAccessors")

package app.di

/*
 * Accessors of AppComponent's providers in the form the fragment component calls them
 * (component.getConfigUtils()): AppComponent keeps its providers in fields (@JvmField), which have
 * no getter of their own.
 */

fun AppComponent.getAlertsNotifier() = alertsNotifier

fun AppComponent.getAnalyticsDispatcher() = analyticsDispatcher

fun AppComponent.getAnalyticsManager() = analyticsManager

fun AppComponent.getApiClient() = apiClient

fun AppComponent.getConfigFetchHandler() = configFetchHandler

fun AppComponent.getConfigPreferences() = configPreferences

fun AppComponent.getConfigUtils() = configUtils

fun AppComponent.getLocaleConfig() = localeConfig

fun AppComponent.getLocationHelper() = locationHelper

fun AppComponent.getPreferenceStorage() = preferenceStorage

fun AppComponent.getPushTagsManager() = pushTagsManager

fun AppComponent.getSessionTracker() = sessionTracker

fun AppComponent.getUrlHelper() = urlHelper

fun AppComponent.getWatchSettings() = watchSettings

fun AppComponent.getWeatherAlertScheduler() = weatherAlertScheduler

fun AppComponent.getWeatherLocationUpdateUtils() = weatherLocationUpdateUtils

fun AppComponent.getWorkManager() = workManager
