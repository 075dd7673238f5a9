/*
 * Holds the dependencies the home activity and its helpers reach through it, and turns deep-link
 * results into observable events. The handler lambda posts each BranchParams to mutableEvents,
 * which is exposed read-only as events. postValue lets the handler run on any thread. snoopResult
 * and appState are lateinit and must be assigned before they are read.
 */
package com.cylara.news

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.work.WorkManager
import com.cylara.news.appwidget.news.NewsAppWidgetProvider
import com.cylara.news.config.ConfigUtils
import app.auth.Result
import app.article.BranchParams
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.deeplink.DeepLinkHandler
import javax.inject.Inject
import state.SnoopState
import app.session.SessionTracker

@HiltViewModel
class HomeViewModel @Inject constructor(
    val deeplinkAssist: DeepLinkHandler,
    val newsAppWidgetProvider: NewsAppWidgetProvider,
    val weatherWidgetProvider: SessionTracker,
    val workManager: WorkManager,
    val configUtils: ConfigUtils,
    @ApplicationContext val appContext: Context
) : ViewModel() {

    val mutableEvents = MutableLiveData<BranchParams>()
    val events = mutableEvents as LiveData<BranchParams>

    lateinit var snoopResult: LiveData<Result<SnoopState>>
    val handler: (BranchParams) -> Unit = {
        mutableEvents.postValue(it)
    }

    lateinit var appState: LiveData<*>
}
