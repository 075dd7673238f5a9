package com.cylara.news.news.notifications

import android.content.Context
import android.preference.PreferenceManager
import app.alerts.AirshipTagUpdater
import app.media.Tag
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.urbanairship.UAirship

/**
 * Keeps the app's alert tags (which exist, which are enabled, which the user turned on) and brings
 * the push channel's tags in line with them once, when Airship is ready.
 */
class PushNotificationTagsManager(@JvmField val context: Context) {

    private val preferences get() = PreferenceManager.getDefaultSharedPreferences(context)

    fun getTags(): List<Tag> {
        val json = preferences.getString(KEY_TAGS, null) ?: return emptyList()
        return Gson().fromJson(json, object : TypeToken<List<Tag>>() {}.type)
    }

    fun saveTags(tags: List<Tag>) {
        preferences.edit().putString(KEY_TAGS, Gson().toJson(tags)).apply()
    }

    /**
     * Until the first sync is recorded under "UA_custom_tags_enabled", hands the tags to the
     * channel when Airship is ready.
     */
    fun initializeCustomTags() {
        if (!preferences.getBoolean(KEY_SYNCED, false)) {
            UAirship.shared(AirshipTagUpdater(this))
        }
    }

    companion object {
        private const val KEY_TAGS = "alert_tags"
        private const val KEY_SYNCED = "UA_custom_tags_enabled"
    }
}
