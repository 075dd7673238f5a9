/*
 * Observes a breaking-items load result: success refreshes the home badges with no destination, an
 * error is logged, and loading does nothing.
 */
package app.di

import androidx.lifecycle.Observer
import app.auth.Result
import com.cylara.news.HomeFragment
import logging.Logger2

class BreakingItemsObserver(val home: HomeFragment) : Observer<Result<*>> {
    override fun onChanged(value: Result<*>) {
        when (value) {
            is Result.Loading -> {

            }
            is Result.Success<*> -> {
                home.updateBadges(null)
            }
            is Result.Error -> {
                Logger2.e(value.exception, "Error downloading breaking items")
            }
        }
    }

}
