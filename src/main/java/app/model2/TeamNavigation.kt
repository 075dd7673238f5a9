/*
 * Holds a navigation entry's title, its uri, and a url split into a base and parameters, which
 * buildUrl joins.
 */
package app.model2

import json.JsonKey

class TeamNavigation {
    @JsonKey("title")
    val title: String? = null

    @JsonKey("url")
    private val _url: String? = null

    @JsonKey("urlParams")
    private val _urlParams: String? = null

    @JsonKey("uri")
    val uri: String? = null

    /**
     * Returns an empty string when the base url is null or empty, and any parameters are dropped
     * in that case. Otherwise it appends the parameters, or nothing when they are null. Example:
     * base a with params b gives ab, base a alone gives a, and no base with params b gives an
     * empty string.
     */
    fun buildUrl() =
            if (_url.isNullOrEmpty()) ""
            else "${_url}${_urlParams ?: ""}"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TeamNavigation) return false

        if (title != other.title) return false
        if (_url != other._url) return false
        if (_urlParams != other._urlParams) return false
        if (uri != other.uri) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (_url?.hashCode() ?: 0)
        result = 31 * result + (_urlParams?.hashCode() ?: 0)
        result = 31 * result + (uri?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TeamNavigation(title=$title, url=$_url, urlParams=$_urlParams, uri=$uri)"
    }
}
