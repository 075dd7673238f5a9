/*
 * Shared update that writes the three alert flags, bound at indexes 1 to 3, for the Location row
 * whose placeId is bound at index 4.
 */
package app.location.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class UpdateAlertsStatement(db: RoomDatabase): SharedSQLiteStatement(db) {
    override fun createQuery(): String {
        val query = "UPDATE Location set isNWSAlertOn =?, isLightningAlertOn=?, isPrecipitationAlertOn=? WHERE placeId=?"
        return query
    }
}
