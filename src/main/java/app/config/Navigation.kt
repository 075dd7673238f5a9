/*
 * Groups navigation configuration: trending, primary and secondary Hamburger lists, a contact
 * string, tab bar items and team picker links, each nullable and defaulting to null.
 */
package app.config

import app.model2.ContentLink
import java.util.ArrayList
import json.JsonKey as b_2

data class Navigation(
    @b_2("trending")
    val trending: ArrayList<Hamburger>? = null,
    @b_2("primary")
    val primary: ArrayList<Hamburger>? = null,
    @b_2("secondary")
    val secondary: ArrayList<Hamburger>? = null,
    @b_2("contact")
    val contact: String? = null,
    @b_2("tabBar")
    val tabBar: ArrayList<TabBarItem>? = null,
    @b_2("teamPicker")
    val teamPicker: ArrayList<ContentLink>? = null
)
