/*
 * Represents one node of a nested menu tree: a title, a url and a uri, plus optional child nodes
 * of the same type taken from "children".
 */
package app.config

import json.JsonKey
import java.util.ArrayList

class Hamburger {
    @JsonKey("title")
    val title: String? = null

    @JsonKey("url")
    val url: String? = null

    @JsonKey("uri")
    val uri: String? = null

    /**
     * equals, hashCode and toString all descend through this list, so their call depth grows with
     * the tree's nesting. A node reachable from itself would recurse until the stack overflows.
     */
    @JsonKey("children")
    val children: ArrayList<Hamburger>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Hamburger) return false

        if (title != other.title) return false
        if (url != other.url) return false
        if (uri != other.uri) return false
        if (children != other.children) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (uri?.hashCode() ?: 0)
        result = 31 * result + (children?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Hamburger(title=$title, url=$url, uri=$uri, children=$children)"
    }
}
