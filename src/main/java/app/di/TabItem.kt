/*
 * Describes the bottom tabs: each subclass fixes a menu id, the fragment class to show and an
 * icon, and carries the TabBarItem it was built from. Being sealed, the set of tab kinds is
 * closed, so a when over TabItem can be exhaustive.
 */
package app.di

import androidx.fragment.app.Fragment
import app.config.TabBarItem
import com.cylara.news.nbcsports.scores.ui.ScoresFragment
import com.cylara.news.news.NewsFragment
import com.cylara.news.news.live.WatchFragment
import com.cylara.news.weather.WeatherFragment
import com.nbcuni.telemundostation.houston.R
import kotlin.reflect.KClass

sealed class TabItem(
    val navigator: TabBarItem,
    val tabId: Int,
    val fragmentClass: KClass<out Fragment>, // Each fragment extends Fragment
    val iconRes: Int
) {
    class NewsTab(navigator: TabBarItem) :
        TabItem(navigator, R.id.tabNews, NewsFragment::class, R.drawable.ic_home_selector)

    class ScoresTab(navigator: TabBarItem) :
        TabItem(
            navigator,
            R.id.tabScores,
            ScoresFragment::class,
            R.drawable.ic_score_tab
        )

    /**
     * Reuses NewsFragment's class, so this tab can be told apart from NewsTab only by tabId or
     * navigator, not by fragmentClass.
     */
    class DraneRenTab(navigator: TabBarItem) :
        TabItem(navigator, R.id.tabDraneRen, NewsFragment::class, R.drawable.ic_video_selector)

    class WatchTab(navigator: TabBarItem) :
        TabItem(
            navigator,
            R.id.tabWatch,
            WatchFragment::class,
            R.drawable.ic_fast_selector
        )

    class WeatherTab(navigator: TabBarItem) :
        TabItem(
            navigator,
            R.id.tabWeather,
            WeatherFragment::class,
            R.drawable.ic_weather_selector
        )
}
