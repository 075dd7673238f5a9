/*
 * Drives TrendingAdapter by hand, without any layout pass, to check binding and the click
 * callback. Topics parsed from JSON become rows, and each bound chip shows its topic's title.
 * Clicking a chip passes the title and a link to the lambda given to the constructor. A null list
 * gives zero rows.
 */
package app.discover

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.Hamburger
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.Gson
import json.JsonKeyNamingStrategy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Trending topics on the discover screen: one title a chip; a tap opens the topic's uri, else its url. */
@RunWith(RobolectricTestRunner::class)
class TrendingAdapterTest {

    /**
     * The naming strategy decides how the JSON keys used in topic() map onto Hamburger's fields.
     */
    private val gson = com.google.gson.GsonBuilder().setFieldNamingStrategy(JsonKeyNamingStrategy.INSTANCE).create()

    private fun topic(json: String): Hamburger = gson.fromJson(json, Hamburger::class.java)

    @Test
    fun tapReportsTitleAndUriFallingBackToUrl() {
        val clicks = mutableListOf<Pair<String?, String?>>()
        // The first topic has both a uri and a url and must report the uri. The second has an
        // empty uri, so its click has to fall back to the url.
        val topics = arrayListOf(
            topic("""{"title":"Elections","uri":"app://section/elections","url":"https://example.com/elections"}"""),
            topic("""{"title":"Weather","uri":"","url":"https://example.com/weather"}""")
        )
        val adapter = TrendingAdapter(topics) { title, link -> clicks.add(title to link) }
        // This RecyclerView with a Flexbox layout manager only serves as the parent passed to
        // onCreateViewHolder. It is never given the adapter.
        val list = RecyclerView(RuntimeEnvironment.getApplication())
        list.layoutManager = FlexboxLayoutManager(RuntimeEnvironment.getApplication())
        assertEquals(2, adapter.itemCount)

        for (position in 0 until adapter.itemCount) {
            val holder = adapter.onCreateViewHolder(list, 0)
            adapter.onBindViewHolder(holder, position)
            val chip = holder.binding.titleView as TextView
            assertEquals(topics[position].title, chip.text.toString())
            chip.performClick()
        }
        assertEquals(
            listOf("Elections" to "app://section/elections", "Weather" to "https://example.com/weather"),
            clicks
        )
    }

    @Test
    fun noTopicsNoRows() {
        assertEquals(0, TrendingAdapter(null) { _, _ -> }.itemCount)
    }
}
