package app.location.db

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
}
