package app.article

import app.model2.Article
import app.model2.FilterApplier

/**
 * The post fields a media item (Slideshow, Video) shares with [Article], copied into an Article so the
 * article-typed analytics calls (page view, engagement) can take a gallery or a video.
 */
fun FilterApplier.asArticle(): Article = Article().also {
    it.articleId = articleId
    it.title = title
    it.summary = summary
    it.sponsor = sponsor
    it.eyebrow = eyebrow
    it.publishedDate = publishedDate
    it.url = url
    it.uri = uri
    it.path = path
    it.tags = tags
    it.collections = collections
    it.featuredImage = featuredImage
    it.attributes = attributes
    it.networkObjectId = networkObjectId
    it.byline = byline
    it.originatingMarket = originatingMarket
    it.contentSource = contentSource
    it.nationalized = nationalized
    it.syndicateId = syndicateId
    it.localId = localId
    it.sport = sport
    it.league = league
    it.team = team
}
