/*
 * Builds the Retrofit NewsApiService on an OkHttp stack with the inherited cache, 30-second
 * timeouts, logging, query and optional basic-auth interceptors, and a Gson converter. Gson parses
 * dates through DateConverter and picks concrete classes for polymorphic payloads from their
 * "kind" label, using one RuntimeTypeAdapterFactory for fields declared as KindParcel and one for
 * fields declared as Article. The whole stack is built once, on the first read of the service.
 */
package com.cylara.news.network.api

import android.content.Context
import app.auth.ApiClient2
import app.auth.BasicAuthInterceptor
import app.auth.QueryInterceptor
import app.model.NewsApiService
import app.model2.Article
import app.model2.BreakingNewsItem
import app.model2.ContentCollection
import app.model2.ContentNode
import app.model2.ContentSection
import app.model2.ContentWithAttributes
import app.model2.EmptyContent
import app.model2.EmptyContentItem
import app.model2.HtmlArticle
import app.model2.ImageLinkItem
import app.model2.KindParcel
import app.model2.LiveEvent
import app.model2.LiveEvents
import app.model2.PlaceholderContent
import app.model2.PlaceholderContentItem
import app.model2.ScheduleEntry
import app.model2.ScheduleKind
import app.model2.ScoreModule
import app.model2.SportsGame
import app.model2.Slideshow
import app.model2.StateLink
import app.model2.TextBlock
import app.model2.TitledItemList
import app.model2.Video
import app.net.ChainInterceptor
import com.google.gson.GsonBuilder
import com.cylara.news.network.api.parser.DateConverter
import com.cylara.news.network.api.parser.RuntimeTypeAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The constructor values are read only when the lazy service is first built; Retrofit's builder
 * rejects a base URL whose path does not end in a slash.
 */
class ApiClient constructor(context: Context, val baseUrl: String, val username: String,
        val password: String) : ApiClient2(context) {

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first callers get one shared
     * service, and later reads reuse it with its OkHttp client.
     */
    val nbcApiService: NewsApiService by lazy {
        val builder = Retrofit.Builder()
        val queryInterceptor = QueryInterceptor()
        val basicAuthInterceptor = BasicAuthInterceptor(username, password)
        // Basic auth is attached only when both username and password are non-empty.
        val hasCredentials = username.isNotEmpty() && password.isNotEmpty()
        val logging = HttpLoggingInterceptor()
        val okhttpBuilder = OkHttpClient.Builder()
        // As a network interceptor it runs only for requests that reach the network, not for
        // responses served from the cache.
        okhttpBuilder.addNetworkInterceptor(ChainInterceptor(context))
        okhttpBuilder.cache(cache)
        okhttpBuilder.connectTimeout(30L, TimeUnit.SECONDS)
        okhttpBuilder.writeTimeout(30L, TimeUnit.SECONDS)
        okhttpBuilder.readTimeout(30L, TimeUnit.SECONDS)
        // Application interceptors run in the order added, so logging sees each request before the
        // query and auth interceptors change it.
        okhttpBuilder.addInterceptor(logging)
        okhttpBuilder.addInterceptor(queryInterceptor)
        if(hasCredentials) {
            okhttpBuilder.addInterceptor(basicAuthInterceptor)
        }
        builder.client(okhttpBuilder.build())
        builder.baseUrl(baseUrl)
        builder.addCallAdapterFactory(ApiClient2.CallAdapterFactory())
        val gsonBuilder = GsonBuilder()
        json.JsonKeys.install(gsonBuilder)
        val dateConverter = DateConverter()
        // A hierarchy adapter also covers Date subclasses, so every such field goes through
        // DateConverter.
        gsonBuilder.registerTypeHierarchyAdapter(Date::class.java, dateConverter)
        // Applies only where a field's declared type is exactly KindParcel: an object whose "kind"
        // is "video" becomes Video, an unregistered label gives null, and registering a class or
        // label twice throws.
        val runtimeTypeParcel = RuntimeTypeAdapterFactory<Any>(KindParcel::class.java)
        runtimeTypeParcel.registerSubtype(BreakingNewsItem::class.java, "breaking")
        runtimeTypeParcel.registerSubtype(LiveEvents::class.java, "liveEvents")
        runtimeTypeParcel.registerSubtype(LiveEvent::class.java, "liveEvent")
        runtimeTypeParcel.registerSubtype(ImageLinkItem::class.java, "broadcast")
        runtimeTypeParcel.registerSubtype(HtmlArticle::class.java, "webview")
        runtimeTypeParcel.registerSubtype(Article::class.java, "post")

        runtimeTypeParcel.registerSubtype(PlaceholderContentItem::class.java, "contest")
        runtimeTypeParcel.registerSubtype(Video::class.java, "video")
        runtimeTypeParcel.registerSubtype(Slideshow::class.java, "gallery")
        runtimeTypeParcel.registerSubtype(ContentCollection::class.java, "deescalating")
        runtimeTypeParcel.registerSubtype(StateLink::class.java, "header")
        runtimeTypeParcel.registerSubtype(ContentNode::class.java, "module")
        runtimeTypeParcel.registerSubtype(PlaceholderContent::class.java, "video-carousel")
        runtimeTypeParcel.registerSubtype(ContentWithAttributes::class.java, "advertisement")
        runtimeTypeParcel.registerSubtype(ContentSection::class.java, "live_stream")
        runtimeTypeParcel.registerSubtype(EmptyContent::class.java, "podcast-carousel")
        runtimeTypeParcel.registerSubtype(ScoreModule::class.java, "score-module")
        runtimeTypeParcel.registerSubtype(SportsGame::class.java, "score-card")
        runtimeTypeParcel.registerSubtype(EmptyContentItem::class.java, "linkout")
        runtimeTypeParcel.registerSubtype(ScheduleEntry::class.java, "schedule-item")
        runtimeTypeParcel.registerSubtype(ScheduleKind::class.java, "schedule")
        runtimeTypeParcel.registerSubtype(TitledItemList::class.java, "fast-available-on")
        runtimeTypeParcel.registerSubtype(TextBlock::class.java, "text")
        gsonBuilder.registerTypeAdapterFactory(runtimeTypeParcel)

        // A second factory is needed because each factory matches one base type; reusing "post"
        // and the other labels is allowed only because this is a new instance.
        val runtimeTypeParcelRequest = RuntimeTypeAdapterFactory<Any>(Article::class.java)

        runtimeTypeParcelRequest.registerSubtype(Article::class.java, "post")
        runtimeTypeParcelRequest.registerSubtype(PlaceholderContentItem::class.java, "contest")
        runtimeTypeParcelRequest.registerSubtype(Video::class.java, "video")
        runtimeTypeParcelRequest.registerSubtype(Slideshow::class.java, "gallery")
        runtimeTypeParcelRequest.registerSubtype(EmptyContentItem::class.java, "linkout")

        gsonBuilder.registerTypeAdapterFactory(runtimeTypeParcelRequest)

        // Null properties are written as explicit JSON nulls rather than omitted.
        gsonBuilder.serializeNulls()
        // Field names and enum constants follow the models' @JsonKey names.
        json.JsonKeys.install(gsonBuilder)
        // Lenient mode lets the parser accept JSON that strict parsing rejects.
        gsonBuilder.setLenient()
        val gson = gsonBuilder.create()
        val factoryGson = GsonConverterFactory.create(gson)
        builder.addConverterFactory(factoryGson)
        builder.build().create(NewsApiService::class.java)
    }

    /** The same service under the name the config and schedule callers use. */
    val service: NewsApiService get() = nbcApiService
}
