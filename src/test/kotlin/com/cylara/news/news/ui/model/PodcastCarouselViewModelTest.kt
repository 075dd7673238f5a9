/*
 * Section JSON is parsed into EmptyContent and handed to PodcastCarouselViewModel, whose posts
 * fill up off the test thread. The tests poll for that mapping, then bind the view model to a
 * PodcastCarouselBinding2 inflated from compose_view and read the carousel's visibility.
 */
package com.cylara.news.news.ui.model

import android.view.LayoutInflater
import android.view.View
import app.binding.PodcastCarouselBinding2
import app.model2.EmptyContent
import com.google.gson.GsonBuilder
import com.nbcuni.telemundostation.houston.R
import feed.card.FeedCardMapper
import json.JsonKeyEnumAdapterFactory
import json.JsonKeyNamingStrategy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The podcast carousel row: its title falls back to the "podcast" string, its episodes are mapped
 * to cards in the background, and the row's carousel is hidden while it has no cards.
 */
@RunWith(RobolectricTestRunner::class)
class PodcastCarouselViewModelTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Field names and enum values such as kind "post" are resolved through JsonKeyNamingStrategy
     * and JsonKeyEnumAdapterFactory instead of Gson's defaults.
     */
    private val gson = GsonBuilder()
        .setFieldNamingStrategy(JsonKeyNamingStrategy.INSTANCE)
        .registerTypeAdapterFactory(JsonKeyEnumAdapterFactory.INSTANCE)
        .create()

    private fun section(json: String) = gson.fromJson(json, EmptyContent::class.java)

    /**
     * Polls posts every 20 ms for up to 5 s. It returns quietly on timeout, so a slow mapping
     * shows up as the following assertion failing.
     */
    private fun awaitMapped(vm: PodcastCarouselViewModel) {
        val end = System.currentTimeMillis() + 5000
        while (vm.posts.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    @Test
    fun episodesBecomeCardsAndShowTheCarousel() {
        val vm = PodcastCarouselViewModel(
            context,
            section("""{"name":"Shows","items":[{"kind":"post","id":1,"title":"Episode 1"},{"kind":"post","id":2,"title":"Episode 2"}]}"""),
            FeedCardMapper(context)
        )
        // This section has a "name" but no "title", and the title still comes from the podcast
        // string, so the section name is not used for it.
        assertEquals(context.getString(R.string.podcast), vm.title)
        assertEquals(R.layout.compose_view, vm.layoutId)
        awaitMapped(vm)
        assertEquals(listOf("Episode 1", "Episode 2"), vm.posts.map { (it as vh.Article).title })

        val binding = PodcastCarouselBinding2(
            LayoutInflater.from(context).inflate(R.layout.compose_view, null, false), null
        )
        // setVariable returns true only when the binding accepts the variable id; here vm.viewType
        // serves as that id.
        assertTrue(binding.setVariable(vm.viewType, vm))
        binding.executePendingBindings()
        assertEquals(View.VISIBLE, binding.carousel.visibility)
    }

    @Test
    fun sectionTitleWinsAndNoEpisodesHidesTheCarousel() {
        val vm = PodcastCarouselViewModel(context, section("""{"title":"Our podcasts","items":[]}"""), FeedCardMapper(context))
        assertEquals("Our podcasts", vm.title)
        val end = System.currentTimeMillis() + 2000
        // With no items, posts stays empty and cannot signal completion as it does in awaitMapped.
        // This loop instead waits up to 2 s until reading vm.items stops failing.
        while (runCatching { vm.items }.isFailure && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(vm.posts.isEmpty())

        val binding = PodcastCarouselBinding2(
            LayoutInflater.from(context).inflate(R.layout.compose_view, null, false), null
        )
        binding.setVariable(vm.viewType, vm)
        binding.executePendingBindings()
        assertEquals(View.GONE, binding.carousel.visibility)
    }
}
