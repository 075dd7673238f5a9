/*
 * Text size steps; nextSize cycles in declaration order, wrapping EXTRA_LARGE back to SMALL.
 */
package com.cylara.news.news.detail.article

enum class TextSize(val size: Int) {
    SMALL(75), MEDIUM(100), LARGE(125), EXTRA_LARGE(150);

    fun nextSize(): TextSize = values()[(ordinal + 1) % values().size]

    companion object
}
