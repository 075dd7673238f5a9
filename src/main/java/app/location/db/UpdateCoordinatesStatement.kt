/*
 * Shared update that writes latitude, longitude, isEnabled and isSelected, bound in that order, to
 * the 'TwcLocation 1' row only.
 */
package app.location.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class UpdateCoordinatesStatement(db: RoomDatabase): SharedSQLiteStatement(db) {
    override fun createQuery(): String {
        val query = "UPDATE Location set latitude =?, longitude=?, isEnabled=?, isSelected=? WHERE placeId='TwcLocation 1'"
        return query
    }
}
