/*
 * Reads and writes the Tag table for the onboarding alert topics. getTag, getAllTags and the
 * LiveData all share one private query helper that maps cursor rows to Tag objects, while update
 * runs a single-row UPDATE through an adapter inside its own transaction. The LiveData reruns
 * getAllTags whenever Room's invalidation tracker sees the Tag table change.
 */
package app.location.db

import androidx.lifecycle.LiveData
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.location.db.CursorUtil
import app.location.db.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement
import app.media.Tag

/**
 * The Room implementation of FastGuideItemDao (written out, as the Room processor would) over the
 * Tag table.
 */
class FastGuideItemDao_Impl(private val database: RoomDatabase) : FastGuideItemDao {

    /**
     * The id is bound twice, as the new value and in the WHERE clause, so a row keeps its key. A
     * tag whose id matches no row changes nothing, and OR ABORT stops the statement on a
     * constraint conflict.
     */
    private val updateAdapter = object : EntityDeletionOrUpdateAdapter<Tag>(database) {
        override fun createQuery(): String =
            "UPDATE OR ABORT `Tag` SET `id` = ?,`name` = ?,`enabled` = ?,`isUserPreferenceEnable` = ? WHERE `id` = ?"

        // Slots follow the order of the placeholders in createQuery. A null name is stored as SQL
        // NULL, and the booleans are stored as 1 or 0, which the query helper reads back with !=
        // 0.
        override fun bind(statement: SupportSQLiteStatement, entity: Tag) {
            statement.bindLong(1, entity.id.toLong())
            val name = entity.name
            if (name == null) statement.bindNull(2) else statement.bindString(2, name)
            statement.bindLong(3, if (entity.enabled) 1L else 0L)
            statement.bindLong(4, if (entity.isUserPreferenceEnable) 1L else 0L)
            statement.bindLong(5, entity.id.toLong())
        }
    }

    /**
     * getTag(7) with no row 7 throws IllegalStateException instead of returning null. If several
     * rows matched, the first would be taken.
     */
    override fun getTag(id: Int): Tag =
        query("SELECT * FROM Tag WHERE id = ?", id).firstOrNull()
            ?: throw IllegalStateException("No Tag with id $id")

    override fun update(tag: Tag) {
        database.assertNotSuspendingTransaction()
        // If handle throws, setTransactionSuccessful is skipped and endTransaction in the finally
        // block rolls the update back.
        database.beginTransaction()
        try {
            updateAdapter.handle(tag)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * A null id makes the helper acquire a statement with no bound arguments, matching this
     * placeholder-free SQL.
     */
    override fun getAllTags(): List<Tag> = query("SELECT * FROM Tag", null)

    // Each run of the callable opens its own statement (query releases it), so nothing is held
    // between invalidations.
    override val all: LiveData<List<Tag>> by lazy {
        database.invalidationTracker.createLiveData(arrayOf("Tag"), false) { getAllTags() }
    }

    private fun query(sql: String, id: Int?): List<Tag> {
        // The argument count must equal the placeholders in sql: 1 when an id is given, else 0.
        val statement = RoomSQLiteQuery.acquire(sql, if (id == null) 0 else 1)
        if (id != null) statement.bindLong(1, id.toLong())
        database.assertNotSuspendingTransaction()
        val cursor = DBUtil.query(database, statement, false, null)
        try {
            // Columns are looked up by name once per query, so the column order of SELECT * does
            // not matter. A missing column throws.
            val idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id")
            val nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name")
            val enabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enabled")
            val preferenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isUserPreferenceEnable")
            val result = ArrayList<Tag>(cursor.count)
            while (cursor.moveToNext()) {
                result.add(
                    Tag(
                        id = cursor.getInt(idIndex),
                        name = if (cursor.isNull(nameIndex)) null else cursor.getString(nameIndex),
                        enabled = cursor.getInt(enabledIndex) != 0,
                        isUserPreferenceEnable = cursor.getInt(preferenceIndex) != 0
                    )
                )
            }
            return result
        } finally {
            // The cursor is closed and the pooled statement released even when mapping a row
            // throws. The statement must not be used after release.
            cursor.close()
            statement.release()
        }
    }
}
