package app.model

import app.auth.Result
import app.config.AppConfig
import app.config.WatchData
import app.model2.NewsFeed
import app.model2.ScheduleFeed
import app.model2.WeatherLocationSearchResult
import app.model2.WeatherWidgetData
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The content API as the repositories call it (built by ApiClient with Retrofit). Endpoints come
 * from the app configuration as paths relative to the base URL; calls that return [Result] go
 * through ApiClient2's call adapter, so failures come back as Result.Error instead of throwing.
 */
interface NewsApiService {

    /** A section feed; [tileLayoutVersion] names the card layout version the app renders. */
    @GET
    suspend fun downloadContent(
        @Url endpoint: String,
        @Query("tile_layout_version") tileLayoutVersion: String?
    ): Result<NewsFeed>

    @GET
    suspend fun getInAppMessages(@Url endpoint: String): Result<NewsFeed>

    @GET
    suspend fun getNewsWidgetFeed(@Url endpoint: String): Result<NewsFeed>

    @GET
    suspend fun getTopNews(@Url endpoint: String?): Result<NewsFeed>

    @GET
    suspend fun getTopVideo(@Url endpoint: String): Result<NewsFeed>

    /** The scoreboard feed of a league or day (a scores top-nav tab's endpoint). */
    @GET
    suspend fun getScores(@Url endpoint: String?): Result<NewsFeed>

    /** The weather forecast for a "lat,lng" position. */
    @GET("/apps/mobile/v11/widget/weather")
    suspend fun getWeatherForecast(@Query("latlng") latLong: String): Result<WeatherWidgetData>

    /** Weather location search at the config's weatherSearch endpoint with the search text filled in. */
    @GET
    suspend fun search(@Url url: String): Result<WeatherLocationSearchResult>

    /** The weather widget forecast at a full widget URL ("...widget/weather?lat=..&lng=.."). */
    @GET
    suspend fun fetchWidgetWeather(@Url url: String): Result<app.model2.WeatherWidgetForecast>

    /** One page of a paged feed; errors are thrown (the paging source turns them into LoadResult.Error). */
    @GET
    suspend fun fetchFeed(@Url url: String): NewsFeed

    /** The app config (fetched by ConfigFetchHandler at start and when it expires). */
    @GET("apps/mobile/v11/config")
    suspend fun fetchConfig(): Result<AppConfig>

    /** The page served at an endpoint the config itself names (the watch tab's live page, which the schedule daemon reads). */
    @GET
    suspend fun fetchEndpoint(@Url endpoint: String): Result<WatchData>

    /** The live schedule (guide) of the watch page [guideId]. */
    @GET("apps/mobile/v11/schedule/{guideId}")
    suspend fun fetchSchedule(@Path("guideId") guideId: String): Result<ScheduleFeed>

    /** The watch page (live streams and the guide's schedule link) at an endpoint the config names. */
    @GET
    suspend fun fetchWatchPage(@Url endpoint: String): Result<WatchData>
}
