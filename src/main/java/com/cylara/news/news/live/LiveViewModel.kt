/*
 * Shares the daemon's schedule LiveData as is and starts each refresh in viewModelScope, so an
 * unfinished refresh is cancelled once the view model clears.
 */
package com.cylara.news.news.live

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylara.news.data.util.WatchScheduleDaemon
import kotlinx.coroutines.launch

class LiveViewModel(private val fastLiveDaemon: WatchScheduleDaemon) : ViewModel() {
    val schedule = fastLiveDaemon.fastGuideLiveData

    fun refreshSchedule() {
        viewModelScope.launch {
            fastLiveDaemon.refreshSchedule()
        }
    }
}
