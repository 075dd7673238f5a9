/*
 * Shared delete that removes the Location rows whose placeId equals its single bound argument.
 */
package app.location.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class DeleteLocationStatement(db: RoomDatabase): SharedSQLiteStatement(db) {
    override fun createQuery(): String {
        val query = "DELETE FROM Location WHERE placeId = ?"
        return query
    }
}
