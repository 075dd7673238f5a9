package app.di

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.cylara.news.HomeFragment
import com.nbcuni.telemundostation.houston.R

/**
 * Enables the home fragment's back callback only while the current destination
 * is not one of the top-level tabs (News, Weather, DraneRen, Scores).
 */
class HomeNavigationListener(
    @JvmField val homeFragment: HomeFragment
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        navController: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        val activeTabIndex = HomeFragment.defaultTabIndex
        // Any destination outside the four tabs enables the callback; arriving back on a tab
        // disables it so back falls through to default handling.
        val shouldShow = destination.id !in setOf(
            R.id.tabNews,
            R.id.tabWeather,
            R.id.tabDraneRen,
            R.id.tabScores
        )
        homeFragment.backCallback.isEnabled = shouldShow
    }
}
