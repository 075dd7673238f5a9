package app.model

import app.auth.Result
import app.config.AppConfig
import app.model2.NewsFeed
import app.model2.ScheduleFeed
import app.model2.WeatherWidgetData
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The content server's API, relative to the base URL the API client is built with. Suspend
 * functions answering Result go through ApiClient2's call adapter: a failed request gives
 * Result.Error instead of throwing. Paths taken from the caller (endpoints named in the app
 * config) may be relative to the base URL or absolute.
 */
interface NewsApiService {
    /** The app config. */
    @GET("apps/mobile/v11/config")
    suspend fun fetchConfig(): Result<AppConfig>

    /** A config served at an endpoint the config itself names (the watch tab's live config). */
    @GET
    suspend fun fetchEndpoint(@Url endpoint: String): Result<AppConfig>

    /** The live schedule (guide) of the watch page [guideId]. */
    @GET("apps/mobile/v11/schedule/{guideId}")
    suspend fun fetchSchedule(@retrofit2.http.Path("guideId") guideId: String): Result<ScheduleFeed>

    /** The weather of the widget for a "lat,long" location. */
    @GET("apps/mobile/v11/weather/widget")
    suspend fun getWeatherForecast(@Query("location") latLong: String): Result<WeatherWidgetData>

    /** A section feed, laid out for tile layout [tileLayoutVersion]. */
    @GET
    suspend fun downloadContent(
        @Url endpoint: String,
        @Query("tile_layout_version") tileLayoutVersion: String,
    ): Result<NewsFeed>

    @GET
    suspend fun getInAppMessages(@Url endpoint: String): Result<NewsFeed>

    @GET
    suspend fun getNewsWidgetFeed(@Url endpoint: String): Result<NewsFeed>

    @GET
    suspend fun getTopNews(@Url endpoint: String): Result<NewsFeed>

    @GET
    suspend fun getTopVideo(@Url endpoint: String): Result<NewsFeed>

    /** One page of a paged feed; errors are thrown (the paging source turns them into LoadResult.Error). */
    @GET
    suspend fun fetchFeed(@Url url: String): NewsFeed
}
