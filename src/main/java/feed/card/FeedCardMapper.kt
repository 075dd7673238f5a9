/*
 * Turns feed payload nodes into the flat list of FeedItem cards that the feed shows. mapFeedItems
 * walks an envelope and hands each non-null node to mapFeedItem. mapFeedItem picks a branch by the
 * node's runtime type and may emit several cards for one node, such as a header, cards and a
 * carousel. Every story card is built by the shared createContentCard, which picks the layout,
 * eyebrow styling, sponsorship fields and analytics label from the post's state, size and sponsor.
 * The mapper keeps no state between calls apart from the Context it passes to the podcast
 * carousel.
 */
package feed.card

import app.analytics2.AnalyticsUtils
import android.content.Context
import com.cylara.news.network.model.Kind
import com.cylara.news.network.model.Size
import com.cylara.news.network.model.State
import com.cylara.news.news.ui.model.PodcastCarouselViewModel
import com.nbcuni.telemundostation.houston.R
import app.article.AdItem
import app.article.CustomHtml
import app.article.DeescalatingHeader
import app.article.FeedItem
import app.article.SectionHeader
import app.article.VideoCarousel
import app.article.VideoCarouselCta
import app.model2.ContentWithAttributes as Advertisement
import app.model2.Article
import app.model2.ArticleBase
import app.model2.ContentCollection
import app.model2.ContentNode
import app.model2.ContentSection
import app.model2.DataEnvelope
import app.model2.EmptyContent
import app.model2.HtmlArticle
import app.model2.Meta
import app.model2.PlaceholderContent
import app.model2.Video as PlaybackRequest
import app.model2.StateLink
import java.util.regex.Pattern
import java.util.concurrent.TimeUnit
import resources.localResources

/**
 * The Context is only passed into PodcastCarouselViewModel; createContentCard is static and needs
 * no instance.
 */
class FeedCardMapper(private val context: Context) {


    /**
     * Returns a new list for each call, which may be empty, for example for an ad whose attributes
     * or meta are missing. The order of entries is the order the cards are shown in.
     */
    fun mapFeedItem(
        newsFeedItem: ArticleBase,
        sectionName: String?,
        meta: Meta?,
        type: String,
        stateLink: StateLink?
    ): ArrayList<FeedItem>{
        val list = arrayListOf<FeedItem>()
        when(newsFeedItem) {
            is EmptyContent -> {
                list.add(PodcastCarouselViewModel(context,newsFeedItem, this))
            }
            is Advertisement -> {
                val advertisement = newsFeedItem
                val attributes2 = advertisement.attributes
                //create an adItem that holds all the info we need to request the ads.
                val adItem = if (attributes2 == null || meta == null) null else with(attributes2) {
                    val adPath = meta.path ?: ""
                    AdItem(adPath, width, height, widthTablet, heightTablet,  meta.sponsor?.getSponsorAdId() ?: "", meta.context, fluidAd)
                }
                adItem?.let { item ->
                    meta?.path?.let { path -> item.path = path }
                }
                if (adItem != null) {
                    list.add(adItem)
                }
            }
            is ContentSection -> {
                val items = arrayListOf<FeedItem>()
                //iterate through the feedItem and convert each one into a card
                val contentSection = newsFeedItem
                contentSection.items?.forEach { article ->
                    items.add(
                        createContentCard(article, contentSection.name ?: "", type)
                    )
                }
                list.addAll(items)
            }
            is Article -> {
                // Title precedence: a non-null stateLink wins even if its title is null, otherwise
                // sectionName. Either being null or empty falls back to meta.name, e.g.
                // stateLink=null, sectionName="" and meta.name="Local" gives "Local".
                var title = sectionName
                if (stateLink != null) {
                    title = stateLink.title
                }
                if (title.isNullOrEmpty()) {
                    title = meta?.name ?: ""
                }
                list.add(
                    createContentCard(
                        newsFeedItem,
                        title,
                        type
                    )
                )
            }
            is PlaceholderContent -> {
                val cards = arrayListOf<FeedItem>()
                val header = SectionHeader(R.layout.section_header, newsFeedItem.name ?: "")
                cards.add(header)

                val videos = arrayListOf<FeedItem>()

                //the first item may be shown as a large card above the carousel
                newsFeedItem.items?.forEachIndexed { index, it ->
                    if (index == 0 && newsFeedItem.attributes?.showLargeCard == true) {
                        // This writes into the source item's attributes, so createContentCard then
                        // sees VIDEOS plus LARGE and picks the large video layout. If the item has
                        // no attributes, the safe call skips the write and the card stays
                        // carousel-sized.
                        it.attributes?.size = Size.LARGE
                        cards.add(
                            createContentCard(
                                it,
                                newsFeedItem.name ?: "",
                                type
                            )
                        )
                    } else {
                        videos.add(
                            createContentCard(
                                it,
                                newsFeedItem.name ?: "",
                                type
                            )
                        )
                    }

                }

                //video carousel CTA
                val videoCtaCard = cards.firstOrNull { item -> item is feeditem.Article }
                    ?: videos.firstOrNull()

                // The CTA is only appended when the carousel has entries, so a placeholder whose
                // only item became the large card gets no carousel at all.
                if (videoCtaCard is feeditem.Article && videos.isNotEmpty()) {
                    videos.add(VideoCarouselCta(newsFeedItem.name ?: "", videoCtaCard))
                }

                if (videos.isNotEmpty()) {
                    val carousel = VideoCarousel(videos)
                    cards.add(carousel)
                }

                list.addAll(cards)
            }
            is ContentNode -> {
                val nodeList = arrayListOf<FeedItem>()
                // Unlike the placeholder header, this header also carries the node uri.
                val header =
                    SectionHeader(R.layout.section_header, newsFeedItem.name ?: "", newsFeedItem.uri ?: "")
                nodeList.add(header)
                newsFeedItem.items?.forEach {
                    // Null entries in the node are skipped instead of producing empty cards.
                    if (it != null) {
                        nodeList.add(
                            createContentCard(
                                it,
                                newsFeedItem.name ?: "",
                                type
                            )
                        )
                    }
                }
                list.addAll(nodeList)
            }
            is ContentCollection -> {
                val collectionName = meta?.name ?: ""
                //Converting all articles to receive the deescalating state
                val deescalatingList = arrayListOf<FeedItem>()
                newsFeedItem.items?.forEach {
                    // Collection entries are either StateLinks, which become non-streaming headers
                    // with an empty stream and the collection's url, or Articles. Any other type
                    // fails at the cast and throws ClassCastException.
                    val item = if (it is StateLink) {
                        DeescalatingHeader(
                            title = it.title ?: "",
                            tag = it.tag ?: "",
                            stream = "",
                            isStream = false,
                            url =  newsFeedItem.url ?: ""
                        )
                    } else {
                       val article = createContentCard(it as Article, collectionName, type)
                        // Set after building, so the flag marks every article card from a
                        // collection regardless of its own state.
                        article.isDeescalating = true
                        article
                    }
                    deescalatingList.add(item)
                }
                list.addAll(deescalatingList)
            }
            is StateLink -> {
                when (newsFeedItem.state) {
                    State.LATEST -> {
                        list.add(
                            SectionHeader(
                                R.layout.latest_header,
                                newsFeedItem.title ?: ""
                            )
                        )
                    }
                    // A continuing link becomes a streaming header that uses the link's own uri as
                    // the stream and its own url.
                    State.CONTINUING -> {
                        list.add(
                            DeescalatingHeader(
                                newsFeedItem.title ?: "",
                                newsFeedItem.tag ?: "",
                                newsFeedItem.uri ?: "",
                                true,
                                newsFeedItem.url ?: ""
                            )
                        )
                    }
                    else -> {
                        list.add(
                            SectionHeader(
                                R.layout.recommend_header,
                                newsFeedItem.title ?: ""
                            )
                        )
                    }
                }
            }

            is HtmlArticle -> {
                list.add(CustomHtml(newsFeedItem.title ?: "", newsFeedItem.id ?: 0, newsFeedItem.url ?: "", newsFeedItem.html ?: ""))
            }
        }
        return list
    }

    /**
     * A null envelope yields an empty list. Null items are filtered out, a null sectionName is
     * turned into "", and every item shares the envelope's meta.
     */
    fun mapFeedItems(data: DataEnvelope<ArticleBase>?, sectionName: String? = "", type: String = "", stateLink: StateLink? = null): ArrayList<FeedItem> {
        val list = arrayListOf<FeedItem>()
        if (data == null) {
            return list
        }
        data.items.filterNotNull().forEach {
            // Each node may expand into several cards, so results are appended with addAll in feed
            // order.
            list.addAll(mapFeedItem(it, sectionName ?: "", data.meta, type = type, stateLink = stateLink))
        }
        return list
    }

    companion object {
        /**
         * Builds a single story card from a post. The layout is chosen from state first and size
         * second. For example, state VIDEOS with size MEDIUM gives the video carousel item, and no
         * state with no size gives the small card.
         */
        @JvmStatic
        fun createContentCard(post: Article, collection: String, type: String): feeditem.Article {
            val item = feeditem.Article(post)

            //set the layoutId
            item.layoutId =
                when (post.attributes?.state) {
                    State.LIVE_STREAM -> R.layout.content_card_live_stream_item
                    State.LATEST -> R.layout.content_card_latest_small
                    State.LATEST_VIDEO -> R.layout.content_card_video_latest
                    State.VIDEOS -> {
                        when (post.attributes?.size) {
                            Size.LARGE -> R.layout.content_card_video_large
                            else -> R.layout.content_card_video_carousel_item
                        }
                    }
                    State.RECOMMENDED_VIDEO -> R.layout.recommendation_video_card
                    State.UP_NEXT_VIDEO -> R.layout.layout_up_next_accordion_view
                    else -> {
                        when (post.attributes?.size) {
                            Size.XLARGE -> R.layout.content_card_xlarge
                            Size.LARGE -> R.layout.content_card_large
                            Size.MEDIUM -> R.layout.content_card_medium
                            else -> R.layout.content_card_small
                        }
                    }
                }

            // Missing ids, strings and images default to 0 or "", so views never receive null for
            // these fields.
            item.id = post.articleId ?: 0
            item.networkObjectID = post.networkObjectId ?: ""
            item.syndicateId = post.syndicateId ?: ""
            item.kind = post.kind?.name ?: ""
            item.state = post.attributes?.state?.name ?: ""
            item.size = post.attributes?.size?.name ?: ""
            item.title = post.title ?: ""
            item.summary = post.summary ?: ""
            item.subtitle = post.subtitle ?: ""
            item.timeStamp = post.dateString ?: ""
            item.thumbnailImage = post.featuredImage?.small ?: ""
            item.largeImage = post.featuredImage?.large ?: ""
            item.extras = post.extras
            item.leadVideoUri = post.leadVideo?.uri ?: ""
            post.apply {
                // PlaybackRequest takes precedence. In the VIDEOS state only the live flag is read
                // from the lead video, so length keeps its default. A video's length is in seconds,
                // the card's in milliseconds.
                if (this is PlaybackRequest ) {
                    item.isLiveStream = this.liveStream ?: false
                    item.length = TimeUnit.SECONDS.toMillis(length)
                } else if (this.attributes?.state == State.VIDEOS) {
                    item.isLiveStream = this.leadVideo?.liveStream ?: false
                } else if (this.leadVideo != null) {
                    // The lead video's duration is copied without conversion, unlike the
                    // seconds-to-milliseconds step above (90 seconds becomes 90000).
                    item.length = this.leadVideo?.duration ?: 0
                    item.isLiveStream = this.leadVideo?.liveStream ?: false
                }
            }

            item.url = post.url ?: ""
            item.urlParam = post.urlParams ?: ""
            item.eyebrow = post.eyebrow?.label ?: ""
            item.tagUri = post.eyebrow?.uri ?: ""
            // An eyebrow with an empty or missing uri is shown but cannot be tapped.
            item.isEyeBrowClickable = !post.eyebrow?.uri.isNullOrEmpty()

            //setting eyebrows
            when (post.attributes?.state) {
                State.CONTINUING -> {
                    if (post.attributes?.size == Size.XLARGE) {
                        item.eyebrowBackground = R.drawable.breaking_eyebrow
                        item.eyebrowColor = R.color.labelColorSecondary
                    } else {
                        item.eyebrowColor = R.color.accentColor601
                    }
                }
                State.BREAKING_WITH_EYEBROW -> {
                    // BREAKING_WITH_EYEBROW and WAR_TOP replace whatever eyebrow label the post
                    // sent with the localized breaking string and the breaking background.
                    item.eyebrow = localResources.getString(R.string.breaking)
                    item.eyebrowBackground = R.drawable.breaking_eyebrow
                    item.eyebrowColor = R.color.labelColorSecondary
                }
                State.WAR_TOP -> {
                    item.eyebrow = localResources.getString(R.string.breaking)
                    item.eyebrowBackground = R.drawable.breaking_eyebrow
                    item.eyebrowColor = R.color.labelColorSecondary
                }
                State.EXCLUSIVE -> {
                    item.eyebrow = localResources.getString(R.string.exclusive)
                    item.eyebrowBackground = R.drawable.exclusive_eyebrow
                    item.eyebrowColor = R.color.labelColorSecondary
                }
                else -> {
                    item.eyebrowColor = R.color.labelColorSecondary
                }
            }

            //sponsorship
            val sponsor = post.sponsor
            // This block runs after the state-based eyebrow styling, so it overrides that styling.
            // A sponsored CONTINUING XLARGE post with an eyebrow name keeps labelColorSecondary
            // but has its background replaced by sponsored_background. A non-XLARGE one gets
            // accentColor102 text instead.
            val isSponsored = sponsor != null
            item.isSponsored = isSponsored
            if (isSponsored) {
                if (post.attributes?.size == Size.XLARGE) {
                    if (sponsor?.hasEyebrowName() == true) {
                        item.eyebrowBackground = R.drawable.sponsored_background
                    }
                } else {
                    if (sponsor?.hasEyebrowName() == true) {
                        item.eyebrowColor = R.color.accentColor102
                    }
                }

                item.sponsorName = sponsor?.getEyebrowName() ?: ""
                // Finds the first src= or SRC= attribute in the pixel markup, with optional spaces
                // and an optional quote. Group 2 runs until a space, backslash or quote, so
                // src='pixel.gif' yields pixel.gif.
                val patternPixel = Pattern.compile("(?:src|SRC)\\s*=\\s*([\\\"'])?([^ \\\\\"']*)")
                val dartPixel = sponsor?.getDartPixel() ?: ""
                val matcherPixel = patternPixel.matcher(dartPixel)
                // With no match, dartPixelUrl is left at whatever value the card already had.
                if (matcherPixel.find()) {
                    item.dartPixelUrl = matcherPixel.group(2) ?: ""
                }
            }

            item.type = type
            item.publishDateString = post.publishedDate?.displayString ?: ""
            item.updatedDateString = post.updatedDate?.displayString ?: ""
            item.credit = post.featuredImage?.credit ?: ""
            item.caption = post.featuredImage?.caption ?: ""
            // Byline entries without a display name are dropped. Tags and collections are joined
            // with the default comma-and-space separator.
            item.bylineDisplayNames = post.byline?.mapNotNull { it.displayName }?: emptyList()
            item.tags = post.tags?.joinToString() ?: ""
            item.collections = post.collections?.joinToString() ?: ""
            item.categories = post.categories ?: emptyList()
            var brandingLogo = post.assets?.partnerBranding?.brandingImageUrl
            // The partner branding image wins. The category logo for dark backgrounds is only used
            // when the branding url is missing or empty.
            if (brandingLogo.isNullOrEmpty()) {
                brandingLogo = post.assets?.categoryLogoOnDark ?: ""
            }
            item.brandingLogo = brandingLogo
            item.path = post.path ?: ""



            //analytics
            val analyticsKind = if(post.kind == Kind.POST || post.kind == Kind.CONTEST) "article" else post.kind?.name?: ""
            // toString on a null size gives the text "null", not an empty string.
            val analyticsSize = post.attributes?.size.toString()
            // Sponsorship overrides the state in analytics. Recommended, up-next and missing
            // states are reported as "default", so a sponsored LATEST post is labelled "sponsored"
            // and an unsponsored one "LATEST".
            val ananlyticsState = if (sponsor != null) "sponsored" else
                when (post.attributes?.state) {
                    State.RECOMMENDED_VIDEO -> "default"
                    State.UP_NEXT_VIDEO -> "default"
                    null -> "default"
                    else -> post.attributes?.state.toString()
                }
            // The collection name passed in by the caller, such as the section or meta name,
            // becomes the first part of the analytics action name.
            item.actionName = AnalyticsUtils.formatInfo(collection, analyticsKind, analyticsSize, ananlyticsState)


            return item
        }
    }

}
