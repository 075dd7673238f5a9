/*
 * Binds each Location2 field to the fourteen placeholders of an INSERT OR REPLACE on the Location
 * table. Room's EntityInsertionAdapter calls bind once for each entity it inserts, so every bind
 * index must match the column order in createQuery.
 */
package app.location.db

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.media.Location as Location2

class LocationInsertAdapter(db: RoomDatabase): EntityInsertionAdapter<Location2>(db) {
    override fun bind(stmt: SupportSQLiteStatement, value: Location2) {
        // Nullable text fields are bound as SQL NULL, and otherwise as text.
        if (value.placeId == null) {
            stmt.bindNull(1)
        }
        else {
            stmt.bindString(1,value.placeId)
        }
        // position is widened from Int to the Long that bindLong takes.
        stmt.bindLong(2,value.position.toLong())
        stmt.bindDouble(3,value.latitude)
        stmt.bindDouble(4,value.longitude)
        if (value.name == null) {
            stmt.bindNull(5)
        }
        else {
            stmt.bindString(5,value.name)
        }
        if (value.postalCode == null) {
            stmt.bindNull(6)
        }
        else {
            stmt.bindString(6,value.postalCode)
        }

        if (value.countryCode == null) {
            stmt.bindNull(7)
        }
        else {
            stmt.bindString(7,value.countryCode)
        }

        if (value.state == null) {
            stmt.bindNull(8)
        }
        else {
            stmt.bindString(8,value.state)
        }
        // Flags are written as 1 or 0, which LocationDaoImpl reads back as true for any non-zero
        // value.
        stmt.bindLong(9,if(value.isNWSAlertOn) 1 else 0 )
        stmt.bindLong(10,if (value.isLightningAlertOn) 1 else 0 )
        stmt.bindLong(11,if (value.isPrecipitationAlertOn) 1 else 0 )
        stmt.bindLong(12,if ( value.isSelected ) 1 else 0)
        stmt.bindLong(13,if ( value.isEnabled ) 1 else 0)
        stmt.bindLong(14,if ( value.canDelete ) 1 else 0)
    }

    override fun createQuery(): String {
        // OR REPLACE deletes any row that conflicts on a unique key and inserts this one in full;
        // removeLocation relies on this to rewrite the selection of 'TwcLocation 2'.
        return "INSERT OR REPLACE INTO `Location` (`placeId`,`position`,`latitude`,`longitude`,`name`,`postalCode`,`countryCode`,`state`,`isNWSAlertOn`,`isLightningAlertOn`,`isPrecipitationAlertOn`,`isSelected`,`isEnabled`,`canDelete`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }
}
