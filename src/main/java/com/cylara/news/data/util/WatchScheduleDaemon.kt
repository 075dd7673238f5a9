/*
 * Keeps a locally stored schedule guide in step with a remote schedule and exposes it as a flow of
 * results. The public flow combines an upstream watch-data state with a database query. A
 * successful watch state records the guide id. Each database emission is either passed on or
 * triggers a remote refresh, and a non-empty list arms a timer for its first item. The timer
 * refreshes at half the item's remaining time and writes a timestamp when the item ends. Failed
 * fetches retry recursively through a shared counter guarded by the instance lock.
 */
package com.cylara.news.data.util

import androidx.work.WorkManager
import app.auth.Result
import app.config.WatchData
import app.media.DefaultFastGuideItemModel as FastGuideItem
import app.model2.ScheduleEntry
import com.cylara.news.data.room.NbcRoomDatabase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import app.repository.NewsRepositoryImpl

class WatchScheduleDaemon(
    workManager: WorkManager,
    private val database: NbcRoomDatabase,
    private val remoteSource: NewsRepositoryImpl,
    watchLiveData: StateFlow<Result<WatchData>>
){
    /**
     * Counts consecutive failed fetches. It is read and written only under synchronized(this), and
     * is reset on success or when takeRetry gives up.
     */
    private var retryCount: Int = 0
    private val scope = CoroutineScope(Dispatchers.IO)
    private val scheduleDao = database.locationDao()
    /**
     * While this is empty, refreshSchedule makes no remote call.
     */
    private var lastGuideId: String = ""
    private var isFirstLoad = true
    /**
     * The single pending timer and the item it was armed for; scheduleNextFetch compares against
     * both so that it does not restart.
     */
    private var fetchJob: Job? = null
    private var fetchItem: FastGuideItem? = null

    /**
     * The block re-runs with the latest value of both sources whenever either emits. A watch error
     * wins only once a guide id is known; before that, the database result decides. Empty or
     * loading database results run a remote fetch inside this block, so that emission waits for
     * the fetch.
     */
    val fastGuideLiveData: Flow<Result<List<FastGuideItem>>> = combine(
        watchLiveData,
        databaseFlow()
    ) { watchResult, guideResult ->

        var error: Result.Error? = null

        when (watchResult) {
            is Result.Success -> {
                val watchPath = watchResult.data.getWatchPath()
                if (watchPath != lastGuideId){
                    lastGuideId = watchPath!!
                }
             }

            is Result.Loading -> {}
            is Result.Error -> {
                error = watchResult
            }
        }

        if (error != null && lastGuideId.isNotBlank()) {
            Result.Error(error.exception)
        } else when (guideResult) {
            is Result.Success -> {
                val data = guideResult.data
                if (data.isNotEmpty()){
                    // One timer is kept, keyed on the first item; a new first item replaces it.
                    data.firstOrNull()?.let { item ->
                        scheduleNextFetch(item, watchResult)
                    }
                    guideResult
                } else refreshSchedule(watchResult)
            }

            is Result.Loading -> {
                refreshSchedule(watchResult)
                Result.Loading
            }

            is Result.Error -> Result.Error(guideResult.exception)
        }
    }

    /**
     * Turns the watch state into a placeholder result, fetching only when watch data has
     * succeeded.
     */
    private suspend fun refreshSchedule(state: Result<WatchData>): Result<Nothing> {
        return when (state) {
            is Result.Success -> {
                refreshSchedule()
                Result.Loading
            }

            is Result.Loading -> Result.Loading
            is Result.Error -> Result.Error(state.exception)
        }
    }

    private fun scheduleNextFetch(item: FastGuideItem, state: Result<WatchData>) {
        // The same item with a live timer keeps its countdown, so repeated emissions do not reset
        // it.
        if (item.id == fetchItem?.id && fetchJob?.isActive == true) return
        fetchJob?.cancel()
        fetchItem = item
        fetchJob = scope.launch(Dispatchers.IO) {

            val finish = item.timeEndInMillis
            val now = System.currentTimeMillis()

            val delayMillis = finish - now
            // An item that has already ended is refreshed at once and gets no timer.
            if (delayMillis <= 0L) {
                refreshSchedule(state)
                return@launch
            }

            // Refresh halfway through the current item, then mark the schedule as updated when it ends
            val delay = delayMillis / 2

            delay(delay)
            if (!coroutineContext.isActive) return@launch

            // Launched on the outer scope rather than as a child of fetchJob, so the second wait
            // does not depend on the fetch, and cancelling the timer leaves a started fetch
            // running.
            scope.launch {
                refreshSchedule(state)
            }

            delay(delay)

            if (!coroutineContext.isActive) return@launch
            scheduleDao.updateTimestamp(System.currentTimeMillis())

        }
    }

    /**
     * Each retry calls this method again straight away, with no delay, while takeRetry allows it.
     */
    suspend fun refreshSchedule() {

        try {
            val dao = database.locationDao()
            if (lastGuideId.isNotEmpty()) {
                val result = remoteSource.api.service.fetchSchedule(lastGuideId)
                if (result is Result.Success){
                    // Null entries are dropped, but the index still counts their positions.
                    val items = result.data.data!!.items.mapIndexedNotNull { index, entry -> entry?.toScheduleItem(index) }
                    withContext(Dispatchers.IO) {
                        dao.insertAll(items)
                        scheduleDao.updateTimestamp(System.currentTimeMillis())
                    }
                    synchronized(this) { retryCount = 0 }
                } else {
                    if (!takeRetry()) {
                        Logger2.d("Failed to fetch schedule")
                    } else {
                        refreshSchedule()
                    }
                }
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown so that it is not logged or retried as a failed fetch.
            if (e is CancellationException) throw e
            Logger2.e(e, "fail to fetch schedule")
            if (!takeRetry()){
                Logger2.e(e,"Failed to fetch schedule")
            } else {
                refreshSchedule()
            }
        }
    }

    /**
     * Gives true and increments while the count is 0 to 3, then resets at 4 and gives false. One
     * initial attempt plus four retries makes at most five attempts per chain.
     */
    private fun takeRetry(): Boolean = synchronized(this) {
        if (retryCount > 3) {
            retryCount = 0
            false
        } else {
            retryCount++
            true
        }
    }

    private fun databaseFlow(): Flow<Result<List<FastGuideItem>>> = run {
        // Called once, from the property initializer, so expired rows are deleted only when this
        // object is built.
        if (isFirstLoad) {
            isFirstLoad = false
            scope.launch {
                scheduleDao.deleteExpired()
            }
        }

        // The query cutoff is taken once, when the flow is built; ended items are dropped on each emission.
        database.locationDao().observeFastGuides(now = System.currentTimeMillis()).map { list ->
            val now = System.currentTimeMillis()
            Result.Success(list.filter { it.timeEndInMillis > now })
        }
    }


    companion object {

        /**
         * Start and end are multiplied by 1000, turning seconds into milliseconds; missing chapter
         * fields default to 0.
         */
        private fun ScheduleEntry.toScheduleItem(index: Int): FastGuideItem {
            return FastGuideItem(
                id = this.id!! + index,
                title = this.title!!,
                timeStart = this.start!! * 1000,
                timeEndInMillis =  this.end!! * 1000,
                duration = this.duration!!,
                chapterSid = this.chapterSid ?: 0L,
                chapterPosition = this.chapterPos ?: 0
            )
        }
    }

}
