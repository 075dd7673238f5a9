/*
 * Parses news feed and app config JSON with Gson built the way the API client builds it. JsonKeys
 * installs the field naming that maps keys such as per_page or videoID onto model fields. A
 * runtime type adapter factory picks each item's class from its kind value. The feed test reads
 * one item of each registered kind plus one unknown kind, and the other tests cover an item with
 * no kind and a nested config object.
 */
package app.model2

import app.config.AppConfig
import com.cylara.news.network.api.parser.RuntimeTypeAdapterFactory
import com.cylara.news.network.model.Kind
import com.cylara.news.network.model.Size
import com.cylara.news.network.model.State
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import json.JsonKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedParsingTest {

    /** Gson set up the way the app's API client sets it up, with the JsonKey names installed. */
    private fun gson(): Gson {
        val builder = JsonKeys.install(GsonBuilder())
        // Items declared as KindParcel are resolved through this factory by their kind label, so
        // each label registered below selects one model class.
        val kinds = RuntimeTypeAdapterFactory<Any>(KindParcel::class.java)
        kinds.registerSubtype(Article::class.java, "post")
        kinds.registerSubtype(Video::class.java, "video")
        kinds.registerSubtype(Slideshow::class.java, "gallery")
        builder.registerTypeAdapterFactory(kinds)
        return builder.create()
    }

    /**
     * The JSON mixes naming styles: snake_case pagination keys, camel-case attribute keys, and
     * videoID with a capital ID.
     */
    private val feedJson = """
        {"meta": {"name": "Top"},
         "data": {
           "pagination": {"page": 1, "per_page": 20, "total_pages": 3},
           "items": [
             {"kind": "post", "id": 7, "title": "Storm", "summary": "Rain",
              "attributes": {"size": "L", "state": "breaking", "webLinkout": true, "integratedWebView": false}},
             {"kind": "video", "title": "Clip", "videoID": "v9", "m3u8Url": "a.m3u8", "length": 42},
             {"kind": "gallery", "title": "Pics", "slides": []},
             {"kind": "podcast", "title": "Unknown kind"}
           ]}}
    """

    @Test
    fun feedParsesIntoModelsByJsonKeyNamesAndKind() {
        val feed = gson().fromJson(feedJson, NewsFeed::class.java)
        val data = feed.data!!
        assertEquals(1, data.pagination!!.page)
        assertEquals(20, data.pagination!!.perPage)
        assertEquals(3, data.pagination!!.totalPages)
        assertEquals(4, data.items.size)

        val post = data.items[0] as Article
        assertEquals(Kind.POST, post.kind)
        // The JSON key id lands in articleId, and the size code L and the state string breaking
        // map to enum constants.
        assertEquals(7, post.articleId)
        assertEquals("Storm", post.title)
        assertEquals(true, post.attributes!!.webLinkout)
        assertEquals(State.BREAKING, post.attributes!!.state)
        assertEquals(Size.LARGE, post.attributes!!.size)

        val video = data.items[1] as Video
        assertEquals(Kind.VIDEO, video.kind)
        assertEquals("v9", video.videoId)
        assertEquals(42L, video.length)
        // This item has an m3u8Url, and isM3u8Only reads true for it.
        assertTrue(video.isM3u8Only)
        assertEquals("Clip", video.title)

        assertTrue(data.items[2] is Slideshow)
        // A kind that is not registered reads as null rather than failing the feed.
        assertNull(data.items[3])
    }

    @Test(expected = JsonParseException::class)
    fun itemWithoutKindIsRejected() {
        // An item with no kind field fails the whole parse, whereas an unregistered kind only
        // yields null.
        gson().fromJson("""{"data": {"items": [{"title": "no kind"}]}}""", NewsFeed::class.java)
    }

    @Test
    fun configParsesWithJsonKeyNames() {
        val config = gson().fromJson(
            """{"configurations": {"navigation": {"contact": "mailto:news@example.com"}}, "featureFlags": {}}""",
            AppConfig::class.java
        )
        // Nested configuration objects are parsed through the same key naming.
        assertEquals("mailto:news@example.com", config.configurations!!.navigation!!.contact)
    }
}
