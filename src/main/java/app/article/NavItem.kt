/*
 * Node in a tree of named links with optional children and a mutable expanded state.
 */
package app.article

import java.util.ArrayList

data class NavItem(
    val name: String? = null,
    val url: String? = null,
    val imageUrl: String? = null,
    val children: ArrayList<NavItem>? = null,
    val isSection: Boolean = false,
    var isExpanded: Boolean = false
) {
    override fun toString(): String {
        return name ?: ""
    }
}
