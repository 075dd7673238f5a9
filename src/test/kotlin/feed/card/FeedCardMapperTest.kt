/*
 * Reads feed JSON with a Gson set up by kind, then passes the parsed items to FeedCardMapper with
 * a section name. The tests check the rows it produces: each row's type and layout resource, its
 * title and id, the eyebrow for breaking stories, the analytics action name, the video length
 * text, and how collections expand. A deescalating collection becomes a header plus cards, and a
 * video carousel becomes a header, a carousel and a closing call-to-action card.
 */
package feed.card

import app.article.CustomHtml
import app.article.DeescalatingHeader
import app.article.SectionHeader
import app.article.VideoCarousel
import app.article.VideoCarouselCta
import app.model2.Article
import app.model2.ContentCollection
import app.model2.HtmlArticle
import app.model2.KindParcel
import app.model2.NewsFeed
import app.model2.PlaceholderContent
import app.model2.StateLink
import app.model2.Video
import com.cylara.news.network.api.parser.RuntimeTypeAdapterFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.nbcuni.telemundostation.houston.R
import json.JsonKeyEnumAdapterFactory
import json.JsonKeyNamingStrategy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Feed items of each kind, read as the API client reads them, become the rows the feed adapter
 * shows: the row's layout (the adapter's view type) follows the item's kind, state and size.
 */
@RunWith(RobolectricTestRunner::class)
class FeedCardMapperTest {

    /**
     * Fields are named by the JSON key strategy, and enums are read by their JSON keys.
     */
    private val gson: Gson = GsonBuilder()
        .setFieldNamingStrategy(JsonKeyNamingStrategy.INSTANCE)
        .registerTypeAdapterFactory(JsonKeyEnumAdapterFactory.INSTANCE)
        .registerTypeAdapterFactory(RuntimeTypeAdapterFactory<Any>(KindParcel::class.java).apply {
            registerSubtype(StateLink::class.java, "header")
            registerSubtype(Article::class.java, "post")
            registerSubtype(Video::class.java, "video")
            registerSubtype(HtmlArticle::class.java, "webview")
            registerSubtype(PlaceholderContent::class.java, "video-carousel")
            registerSubtype(ContentCollection::class.java, "deescalating")
        })
        .registerTypeAdapterFactory(RuntimeTypeAdapterFactory<Any>(Article::class.java).apply {
            registerSubtype(Article::class.java, "post")
            registerSubtype(Video::class.java, "video")
        })
        .create()

    /**
     * Needs the Robolectric application for resources.
     */
    private val mapper = FeedCardMapper(RuntimeEnvironment.getApplication())

    /**
     * Wraps the items in a feed envelope named "Home". "Top" is the section name the mapper uses
     * in action names, not the feed's name.
     */
    private fun map(items: String) =
        mapper.mapFeedItems(gson.fromJson("""{"data":{"items":[$items],"meta":{"name":"Home"}}}""", NewsFeed::class.java).data, "Top")

    @Test
    fun eachKindBecomesItsRow() {
        val rows = map(
            """
            {"kind":"header","title":"Latest","state":"latest"},
            {"kind":"post","id":1,"title":"Story A","attributes":{"size":"L"}},
            {"kind":"post","id":2,"title":"Story B"},
            {"kind":"webview","id":7,"title":"Poll","html":"<p>vote</p>","url":"https://example.com/poll"}
            """
        )
        // One row per item here, and the header keeps its place at the top.
        assertEquals(4, rows.size)
        // A header in the "latest" state gets the latest_header layout.
        assertEquals(R.layout.latest_header, (rows[0] as SectionHeader).layoutId)
        assertEquals("Latest", (rows[0] as SectionHeader).title)
        val large = rows[1] as vh.Article
        // Size "L" selects the large card.
        assertEquals(R.layout.content_card_large, large.layoutId)
        assertEquals("Story A", large.title)
        assertEquals(1, large.id)
        // With no size attribute, a post gets the small card.
        assertEquals(R.layout.content_card_small, rows[2].layoutId)
        val html = rows[3] as CustomHtml
        assertEquals(R.layout.layout_webview, html.layoutId)
        assertEquals(7, html.id)
        assertEquals("Poll", html.title)
        assertEquals("<p>vote</p>", html.htmlContent)
    }

    @Test
    fun breakingEyebrowAndAnalyticsName() {
        // The state breaking_w_eyebrow gives the card a "Breaking" eyebrow with its own background
        // and colour. Size "M" selects the medium card.
        val card = map("""{"kind":"post","id":3,"title":"Quake","attributes":{"state":"breaking_w_eyebrow","size":"M"}}""")
            .single() as vh.Article
        assertEquals(R.layout.content_card_medium, card.layoutId)
        assertEquals("Breaking", card.eyebrow)
        assertEquals(R.drawable.breaking_eyebrow, card.eyebrowBackground)
        assertEquals(R.color.labelColorSecondary, card.eyebrowColor)
        // The module name is the section name given to the mapper; posts report as "article".
        assertEquals("Top, article, M, BREAKING_WITH_EYEBROW", card.actionName)
    }

    @Test
    fun aVideosLengthInSecondsShowsAsMinutesAndSeconds() {
        // 75 seconds is 1 minute 15, shown as 1:15.
        val card = map("""{"kind":"video","id":42,"title":"Clip","length":75}""").single() as vh.Article
        assertEquals("1:15", card.formatLength())
        // An hour or longer keeps its hours
        val film = map("""{"kind":"video","id":43,"title":"Film","length":3725}""").single() as vh.Article
        // 3725 seconds is 1 hour, 2 minutes and 5 seconds; minutes and seconds are padded to two
        // digits.
        assertEquals("1:02:05", film.formatLength())
    }

    @Test
    fun aDeescalatingCollectionBecomesItsHeaderAndDeescalatingCards() {
        // The collection itself is not a row. Its header item becomes a DeescalatingHeader, and
        // its post becomes a deescalating article card.
        val rows = map("""{"kind":"deescalating","url":"https://example.com/storm","items":[{"kind":"header","title":"Update"},{"kind":"post","id":5,"title":"Storm"}]}""")
        assertEquals(2, rows.size)
        assertEquals("Update", (rows[0] as DeescalatingHeader).title)
        assertTrue((rows[1] as vh.Article).isDeescalating)
    }

    @Test
    fun videoCarouselGetsHeaderCarouselAndCta() {
        val rows = map(
            """
            {"kind":"video-carousel","name":"Videos","items":[
              {"kind":"post","id":10,"title":"Clip 1","attributes":{"state":"videos"}},
              {"kind":"post","id":11,"title":"Clip 2","attributes":{"state":"videos"}}
            ]}
            """
        )
        // The carousel's name becomes an ordinary section header row ahead of the carousel.
        assertEquals(R.layout.section_header, rows[0].layoutId)
        assertEquals("Videos", (rows[0] as SectionHeader).title)
        val carousel = rows[1] as VideoCarousel
        assertEquals(R.layout.content_card_video_carousel, carousel.layoutId)
        // Two video cards, then the "see more" card pointing at the first video.
        assertEquals(3, carousel.items.size)
        // Items inside the carousel use their own item layout, not the feed card layouts.
        assertEquals(R.layout.content_card_video_carousel_item, carousel.items[0].layoutId)
        val cta = carousel.items[2] as VideoCarouselCta
        // The call-to-action card takes the carousel's name as its module name.
        assertEquals("Videos", cta.moduleName)
        // Identity check: the call-to-action card holds the first card object itself.
        assertTrue(cta.videoArticle === carousel.items[0])
    }
}
