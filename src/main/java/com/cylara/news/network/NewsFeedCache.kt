package com.cylara.news.network

import app.cache.MemoryCache
import app.model2.NewsFeed

/**
 * Single instance cache of news feed responses.
 */
object NewsFeedCache : MemoryCache<String, NewsFeed>() {

    override fun onEntryAdded(key: String, value: NewsFeed) {
        val addEntry = { this + (key to value) }
        // Runs while holding lock, so it is serialized with other holders.
        synchronized(lock) {
            addEntry()
        }
    }
}
