package com.cylara.news.deeplink

// Types of deeplink actions
public enum class AppDeepLinkAction {
    TAB,
    SEARCH,
    SECTION,
    CONTENT,
    HTTP,
    OTHER
}
