/*
 * Groups the general weather, school, severe weather and traffic alert summaries with metadata.
 * Each part is nullable and defaults to null.
 */
package app.model2

import json.JsonKey as b_2

data class WeatherAlertsCount(
    @b_2("generalWeatherAlertsSummary") val generalWeatherAlertsSummary: GeneralWeatherAlertsSummary? = null,
    @b_2("metadata") val metadata: Metadata? = null,
    @b_2("schoolAlertSummary") val schoolAlertSummary: SchoolAlertSummary? = null,
    @b_2("severeWeatherAlertSummary") val severeWeatherAlertSummary: SevereWeatherAlertSummary? = null,
    @b_2("trafficAlertSummary") val trafficAlertSummary: TrafficAlertSummary? = null
)
