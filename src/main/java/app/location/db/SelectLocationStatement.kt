/*
 * Shared update that sets isSelected to 1 on the Location rows whose placeId equals its bound
 * argument.
 */
package app.location.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class SelectLocationStatement(db: RoomDatabase): SharedSQLiteStatement(db) {
    override fun createQuery(): String {
        val query = "UPDATE Location SET isSelected = 1 WHERE placeId =?"
        return query
    }
}
