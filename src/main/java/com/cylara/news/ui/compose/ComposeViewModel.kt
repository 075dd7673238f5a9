package com.cylara.news.ui.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.lifecycle.ViewModel

/**
 * Keeps the scroll state of each horizontal compose row by its title, so a row that is recycled
 * or recomposed comes back where the reader left it.
 */
class ComposeViewModel : ViewModel() {

    private val lazyListStates = HashMap<String, LazyListState>()

    /** The row's scroll state, made at the start on first asking and the same one after that. */
    fun getLazyListStateFor(title: String): LazyListState =
        lazyListStates.getOrPut(title) { LazyListState() }
}
