/*
 * Each size's b_2 key equals its value, which toString returns, so MEDIUM prints "M".
 */
package com.cylara.news.network.model

import json.JsonKey as b_2

enum class Size (private val value : String) {
    @b_2("S")
    SMALL("S"),
    @b_2("M")
    MEDIUM("M"),
    @b_2("L")
    LARGE("L"),
    @b_2("XL")
    XLARGE("XL");

    override fun toString(): String {
        return value
    }
}
