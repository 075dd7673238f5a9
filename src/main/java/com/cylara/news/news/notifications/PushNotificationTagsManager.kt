package com.cylara.news.news.notifications

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.preference.PreferenceManager
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.alerts.AirshipTagUpdater
import app.media.Tag
import com.cylara.news.data.room.NbcRoomDatabase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nbcuni.telemundostation.houston.R
import com.urbanairship.UAirship

/**
 * Keeps the app's alert tags (which exist, which are enabled, which the user turned on: the Tag
 * table) and brings the push channel's tags in line with them once, when Airship is ready.
 */
class PushNotificationTagsManager(@JvmField val context: Context) {

    private val preferences get() = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * The Tag table's rows, each labelled from the shipped topic list. Read through the database's
     * open helper: the onboarding view model and the channel sync ask on the main thread.
     */
    fun getTags(): List<Tag> {
        val labels = shippedTopics(context).associate { it.id to it.label }
        val database = NbcRoomDatabase.getOrCreateDatabase(context).openHelper.readableDatabase
        return database.query("SELECT id, name, enabled, isUserPreferenceEnable FROM Tag").use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor else null }.map {
                Tag(it.getInt(0), it.getString(1), it.getInt(2) != 0, it.getInt(3) != 0, labels[it.getInt(0)])
            }.toList()
        }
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

    /** Fills a fresh install's Tag table with the shipped topics when the database is created. */
    class TopicsOnFirstRun(private val context: Context) : RoomDatabase.Callback() {
        override fun onCreate(db: SupportSQLiteDatabase) {
            shippedTopics(context).forEach { tag ->
                db.insert("Tag", SQLiteDatabase.CONFLICT_IGNORE, ContentValues().apply {
                    put("id", tag.id)
                    put("name", tag.name)
                    put("enabled", tag.enabled)
                    put("isUserPreferenceEnable", tag.isUserPreferenceEnable)
                })
            }
        }
    }

    companion object {
        private const val KEY_SYNCED = "UA_custom_tags_enabled"

        /** The alert topics the app ships (res/raw/alert_topics.json), with their labels. */
        fun shippedTopics(context: Context): List<Tag> =
            context.resources.openRawResource(R.raw.alert_topics).reader().use {
                Gson().fromJson(it, object : TypeToken<List<Tag>>() {}.type)
            }
    }
}
