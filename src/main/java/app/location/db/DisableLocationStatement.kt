/*
 * No-argument shared update that sets isEnabled to '0' on Location rows with placeId 'TwcLocation
 * 1'.
 */
package app.location.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class DisableLocationStatement(db: RoomDatabase): SharedSQLiteStatement(db) {
    override fun createQuery(): String {
        val query = "UPDATE Location set isEnabled ='0' WHERE placeId='TwcLocation 1'"
        return query
    }
}
