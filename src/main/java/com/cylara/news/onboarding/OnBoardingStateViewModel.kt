/*
 * Builds the sectioned list of stored alert tags for the onboarding screen and applies the user's
 * on/off toggles. Each emission of the tag table's LiveData rebuilds the whole list: a news header
 * with every non-weather tag, then, on non-phones, a weather header with the weather tags. Each
 * tag row is relabeled from the push tags manager. A toggle writes the preference to the table on
 * the IO dispatcher and adds or removes the tag name on the Airship channel.
 */
package com.cylara.news.onboarding

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.Team
import com.cylara.news.core.utils.MarketUtils
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.news.notifications.PushNotificationTagsManager
import com.nbcuni.telemundostation.houston.R
import com.urbanairship.UAirship
import app.config2.ConfigDataStore2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.alerts.DataIndex
import app.auth.Result
import app.media.Tag
import app.location.db.FastGuideItemDao
import app.onboarding.OnBoardingState

class OnBoardingStateViewModel(
    private val uaTagsManager: PushNotificationTagsManager,
    private val dataStore: ConfigDataStore2,
    private val application: Application
) : ViewModel() {
    private val tagDao: FastGuideItemDao = NbcRoomDatabase.getDatabase().alertDao()
    var savedTags: ArrayList<Team>? = null
    val onBoardingLiveData: MediatorLiveData<OnBoardingState> = MediatorLiveData()

    init {
        viewModelScope.launch {
            // collectLatest runs for the ViewModel's lifetime, so savedTags is replaced on each
            // config emission and becomes null when the config or its configurations is null.
            dataStore.getConfig().collectLatest { config ->
                savedTags = config?.configurations?.teams
            }
        }

        onBoardingLiveData.addSource(tagDao.all) {
            val dataList = mutableListOf<DataIndex>()
            // A boolean key splits the tags into true (named exactly "weather") and false (all
            // others); either key may be absent, hence the ?. below.
            val splitTag = it.groupBy {
                it.name == "weather"
            }

            // Type 1 is a section header, type 2 a tag row
            dataList.add(DataIndex(1, Tag(0).apply {
                label = application.getString(R.string.news)
            }))
            splitTag[false]?.forEach { tag ->
                val name = uaTagsManager.getTags()
                    .firstOrNull { it.id == tag.id }?.label ?: ""
                tag.label = name
                dataList.add(DataIndex(2, tag))
            }

            // On phones the weather header and its tags are left out entirely.
            if (!MarketUtils.instance.isPhone()) {
                dataList.add(DataIndex(1, Tag(0).apply {
                    label = application.getString(R.string.weather)
                }))
                splitTag[true]?.forEach { tag ->
                    val name = uaTagsManager.getTags()
                        .firstOrNull { it.id == tag.id }?.label ?: ""
                    tag.label = name
                    dataList.add(DataIndex(2, tag))
                }
            }

            val dataIndexes: Result<List<DataIndex>> =
                Result.Success(dataList)
            onBoardingLiveData.value = OnBoardingState(dataIndexes)
        }
    }

    fun onPreferenceChange(tag: Tag, isChecked: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            val currentTag = tagDao.getTag(tag.id)
            // The write is skipped when the stored preference already matches. The channel tag
            // change below runs outside this coroutine, so it does not wait for the database.
            if (currentTag.isUserPreferenceEnable != isChecked) {
                tagDao.update(
                    Tag(
                        id = tag.id,
                        name = tag.name,
                        enabled = tag.enabled,
                        isUserPreferenceEnable = isChecked,
                        label = tag.label,
                        summary = tag.summary
                    )
                )
            }
        }

        val editor = UAirship.shared().channel.editTags()

        if (isChecked) {
            editor.addTag(tag.name ?: "")
        } else {
            editor.removeTag(tag.name ?: "")
        }

        editor.apply()
    }
}
