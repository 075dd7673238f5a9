/*
 * Checks that ComposeViewModel returns the same LazyListState each time a title is asked for again
 * and a separate one for a different title.
 */
package com.cylara.news.ui.compose

import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ComposeViewModelTest {

    @Test
    fun eachRowKeepsItsOwnScrollStateByTitle() {
        val viewModel = ComposeViewModel()
        val podcasts = viewModel.getLazyListStateFor("Podcasts")
        assertSame(podcasts, viewModel.getLazyListStateFor("Podcasts"))
        assertNotSame(podcasts, viewModel.getLazyListStateFor("Videos"))
    }
}
