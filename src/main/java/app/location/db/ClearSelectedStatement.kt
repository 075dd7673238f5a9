/*
 * No-argument shared update that sets isSelected to 0 on every Location row where it is 1.
 */
package app.location.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class ClearSelectedStatement(db: RoomDatabase): SharedSQLiteStatement(db) {
    override fun createQuery(): String {
        val query = "UPDATE Location SET isSelected = 0 WHERE isSelected =1"
        return query
    }
}
