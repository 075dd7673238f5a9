package com.cylara.news.news.detail

import app.model2.Article

/**
 * A feed item counts as published once it carries a publishing date; the detail pager leaves undated
 * (draft) items out of the swipe list.
 */
val Article.isPublished: Boolean
    get() = !publishedDate?.date.isNullOrEmpty()
