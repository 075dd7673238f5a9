package app.location.db

import androidx.lifecycle.LiveData
import app.media.Tag

/**
 * The alert topics (table Tag) the onboarding alert page reads and switches.
 * NbcRoomDatabase.alertDao() hands it out; FastGuideItemDao_Impl carries it out.
 */
interface FastGuideItemDao {
    /** The tag with [id]; throws if there is none. */
    fun getTag(id: Int): Tag

    fun update(tag: Tag)

    fun getAllTags(): List<Tag>

    /** Every tag, read again each time the Tag table changes. */
    val all: LiveData<List<Tag>>
}
