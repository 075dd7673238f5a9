package com.cylara.news.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config.TabBarItem
import com.cylara.news.config.ConfigUtils

/**
 * The home screen's state: the tabs the app config lists and the one selected.
 */
class HomeFragmentViewModel(val configUtils: ConfigUtils) : ViewModel() {

    /** The config's tab bar; null until a config is loaded. */
    val tabBarItems: List<TabBarItem>?
        get() = if (configUtils.isLoaded()) configUtils.getTabItems() else null

    /** The position of the selected tab; unset until the screen picks one. */
    val selectedTab = MutableLiveData<Int>()

    /** The position of the tab whose uri is [uri] (e.g. "app://tab/weather"), or -1. */
    fun tabIndexOf(uri: String?): Int =
        if (uri.isNullOrEmpty()) -1 else tabBarItems?.indexOfFirst { it.uri == uri } ?: -1

    /** Selects the tab at [index] when there is one; returns whether it did. */
    fun selectTab(index: Int): Boolean {
        val count = tabBarItems?.size ?: 0
        if (index !in 0 until count) return false
        if (selectedTab.value != index) selectedTab.value = index
        return true
    }
}
