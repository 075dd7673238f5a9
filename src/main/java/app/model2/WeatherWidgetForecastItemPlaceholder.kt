package app.model2

/**
 * A post listed in a live-stream section (ContentSection.items): an [Article] read without the
 * "kind" dispatch, since every item of such a section is a post card.
 */
class WeatherWidgetForecastItemPlaceholder : Article()
