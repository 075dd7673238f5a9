package com.cylara.news.analytics.adobe

import analytics.adobe.AnalyticsTagger
import app.analytics2.ParamsMap
import app.analytics3.AdobeContentTracker
import app.model2.FilterApplier
import app.model2.Sponsor

/*
 * The trackers' setters (setContentType, setSection, ...) are Kotlin functions, which Kotlin does
 * not read as properties, while AdobeAnalyticsManager assigns them as properties
 * (`contentType = ...`) and adds context data under the name addContextData. These properties and
 * functions hand on to the trackers' own setters and to ParamsMap.put; a getter reads back the
 * value the setter stored.
 */

/** ParamsMap.put under the name the manager calls it: isTagging lowercases the value. */
fun ParamsMap.addContextData(key: String, value: String?, isTagging: Boolean) = put(key, value, isTagging)

private inline fun <reified E : Enum<E>> ParamsMap.readEnum(key: String): E? =
    params[key]?.let { stored -> enumValues<E>().firstOrNull { it.toString() == stored } }

var AdobeContentTracker.contentType: ContentType?
    get() = readEnum<ContentType>("nbcuots.contenttype")
    set(value) = if (value != null) setContentType(value) else put("nbcuots.contenttype", null, false)

var AdobeContentTracker.actionModule: ActionModule?
    get() = readEnum<ActionModule>("nbcuots.actionmodule")
    set(value) = if (value != null) setActionModule(value) else put("nbcuots.actionmodule", null, false)

var AdobeContentTracker.contentId: String?
    get() = params["nbcuots.contentid"]
    set(value) = if (value != null) setContentId(value) else put("nbcuots.contentid", null, false)

var AdobeContentTracker.contentTitle: String?
    get() = params["nbcuots.contenttitle"]
    set(value) = if (value != null) setContentTitle(value) else put("nbcuots.contenttitle", null, false)

var AnalyticsTagger.contentType: ContentType?
    get() = readEnum<ContentType>("nbcuots.contenttype")
    set(value) = if (value != null) setContentType(value) else put("nbcuots.contenttype", null, false)

var AnalyticsTagger.template: Template?
    get() = readEnum<Template>("nbcuots.template")
    set(value) = if (value != null) setTemplate(value) else put("nbcuots.template", null, false)

var AnalyticsTagger.section: String?
    get() = params["nbcuots.section"]
    set(value) = if (value != null) setSection(value) else put("nbcuots.section", null, false)

var AnalyticsTagger.sponsorName: String?
    get() = params["nbcuots.sponsorname"]
    set(value) = if (value != null) setSponsorName(value) else put("nbcuots.sponsorname", null, false)

/** Sponsor.getDisplayName() read as the property the manager names. */
val Sponsor.displayName: String?
    get() = getDisplayName()

/**
 * AdobeAnalyticsManager.addSportsToPageView for the media items (Video, Slideshow), which carry the
 * same league, sport and team fields as an Article but are not Articles: the same rule, on phone
 * every field, otherwise only fields with non-whitespace text.
 */
fun addSportsToPageView(anl: AnalyticsTagger, item: FilterApplier) {
    val values = listOf("nbcuots.league" to item.league, "nbcuots.sport" to item.sport, "nbcuots.team" to item.team)
    for ((key, value) in values) {
        if (com.cylara.news.core.utils.MarketUtils.isPhone || !value.isNullOrBlank()) {
            anl.addContextData(key, value, isTagging = true)
        }
    }
}
