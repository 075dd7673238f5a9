/*
 * Implements LocationDao over the Location table through Room, and forwards recent searches to
 * RecentSearchDaoImpl. Single-statement writers acquire a shared statement, bind arguments, run it
 * in their own transaction and release it. Composite methods such as selectLocation,
 * removeLocation and resetLocations open an outer transaction and call those writers and the
 * blocking readers, so every nested step commits or rolls back with the outer one. Readers map
 * each cursor row to app.media.Location by column name, and the observe methods wrap that mapping
 * in LiveData that Room re-runs whenever the Location table changes. The placeIds 'TwcLocation 1'
 * and 'TwcLocation 2' are special-cased throughout.
 */
package app.location.db

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.location.db.CursorUtil
import app.location.db.DBUtil
import app.media.Location as Location2
import app.media.RecentSearch
import app.util2.Utils
import java.util.concurrent.Callable

class LocationDaoImpl(private val database: RoomDatabase): LocationDao {
    /**
     * Each wrapper here compiles its SQL once and lends out the compiled statement through
     * acquire. Every method that acquires one hands it back with release in a finally block; a
     * statement that was never released stays marked as in use, so later calls would have to
     * compile a fresh one.
     */
    private val insertAdapter = LocationInsertAdapter(this.database)
    private val deleteStatement = DeleteLocationStatement(this.database)
    private val clearSelectedStatement = ClearSelectedStatement(this.database)
    private val selectStatement = SelectLocationStatement(this.database)
    private val updateCoordinatesStatement = UpdateCoordinatesStatement(this.database)
    private val updateAlertsStatement = UpdateAlertsStatement(this.database)
    private val disableStatement = DisableLocationStatement(this.database)
    /**
     * Recent searches have their own DAO on the same database, and getAll and save at the end of
     * this class only forward to it.
     */
    private val recentSearches = RecentSearchDaoImpl(this.database)

    /**
     * Inserts or replaces one row through the insert adapter inside its own transaction. When
     * replaceCurrentLocation or removeLocation calls it, this transaction nests inside theirs, so
     * the write only commits when the outer transaction does.
     */
    override fun insertLocation(loc: Location2) {
        // Room's check that this blocking call is not made from inside a coroutine transaction;
        // each single-step method here begins with it.
        this.database.assertNotSuspendingTransaction()
        this.database.beginTransaction()
        try {
            insertAdapter.insert(loc)
            // Reached only when insert did not throw; if it is skipped, endTransaction rolls the
            // write back.
            this.database.setTransactionSuccessful()
        }
        finally {
            this.database.endTransaction()
        }
    }

    /**
     * Inserts or replaces the whole list in one transaction, so an exception on any element rolls
     * back every element. insertLocationsIfEmpty is its caller here.
     */
    override fun insertLocations(locs: ArrayList<Location2>) {
        this.database.assertNotSuspendingTransaction()
        this.database.beginTransaction()
        try {
            this.insertAdapter.insert(locs)
            this.database.setTransactionSuccessful()
        }
        finally {
            this.database.endTransaction()
        }
    }

    /**
     * Deletes by placeId. A null id is bound as SQL NULL, and because placeId = NULL is never true
     * in SQL, nothing is deleted in that case.
     */
    fun deleteLocation(placeId: String?) {
        this.database.assertNotSuspendingTransaction()
        // The outer finally returns this statement to the shared wrapper even when the delete or
        // the transaction throws.
        val stmt = this.deleteStatement.acquire()
        var _argIndex = 1
        if (placeId == null) {
            stmt.bindNull(_argIndex)
        }
        else {
            stmt.bindString(_argIndex, placeId)
        }
        try {
            // Binding happens before the transaction starts. When removeLocation calls this
            // method, the transaction nests inside removeLocation's.
            this.database.beginTransaction()
            try {
                stmt.executeUpdateDelete()
                this.database.setTransactionSuccessful()
            }
            finally {
                this.database.endTransaction()
            }
        }
        finally {
            this.deleteStatement.release(stmt)
        }
    }

    /**
     * Clears isEnabled on the 'TwcLocation 1' row and has no arguments to bind; resetLocations is
     * its caller here.
     */
    fun disableCurrentLocation() {
        this.database.assertNotSuspendingTransaction()
        val stmt = this.disableStatement.acquire()
        try {
            this.database.beginTransaction()
            try {
                stmt.executeUpdateDelete()
                this.database.setTransactionSuccessful()
            }
            finally {
                this.database.endTransaction()
            }
        }
        finally {
            this.disableStatement.release(stmt)
        }
    }

    /**
     * Unsets isSelected on every selected row. selectLocation, replaceCurrentLocation and
     * updateCoordinates run it before they mark a row, so afterwards only that row is selected.
     */
    fun clearSelection() {
        this.database.assertNotSuspendingTransaction()
        val stmt = this.clearSelectedStatement.acquire()
        try {
            this.database.beginTransaction()
            try {
                stmt.executeUpdateDelete()
                this.database.setTransactionSuccessful()
            }
            finally {
                this.database.endTransaction()
            }
        }
        finally {
            this.clearSelectedStatement.release(stmt)
        }
    }

    /**
     * Overwrites latitude, longitude, isEnabled and isSelected on the 'TwcLocation 1' row only.
     * The argument order follows the four placeholders of UpdateCoordinatesStatement, and booleans
     * are bound as 1 or 0. For example, (51.5, -0.1, true, false) binds 51.5, -0.1, 1 and 0.
     */
    fun updateCoordinatesAndFlags(lat: Double, lon: Double, isEnabled: Boolean, isSelected: Boolean) {
        this.database.assertNotSuspendingTransaction()
        val stmt = this.updateCoordinatesStatement.acquire()
        var _argIndex = 1
        stmt.bindDouble(_argIndex, lat)
        _argIndex = 2
        stmt.bindDouble(_argIndex, lon)
        _argIndex = 3
        stmt.bindLong(_argIndex,if ( isEnabled ) 1 else 0 )
        _argIndex = 4
        stmt.bindLong(_argIndex,if ( isSelected ) 1 else 0)

        try {
            this.database.beginTransaction()
            try {
                stmt.executeUpdateDelete()
                this.database.setTransactionSuccessful()
            }
            finally {
                this.database.endTransaction()
            }
        }
        finally {
            this.updateCoordinatesStatement.release(stmt)
        }
    }

    /**
     * Sets isSelected = 1 on the matching row and leaves other rows alone, so calling it without
     * clearSelection first can leave two rows selected. A null id binds NULL and matches no row.
     */
    fun markSelected(placeId: String?) {
        this.database.assertNotSuspendingTransaction()
        val stmt = this.selectStatement.acquire()
        var _argIndex = 1
        if (placeId == null) {
            stmt.bindNull(_argIndex)
        }
        else {
            stmt.bindString(_argIndex, placeId)
        }
        try {
            this.database.beginTransaction()
            try {
                stmt.executeUpdateDelete()
                this.database.setTransactionSuccessful()
            }
            finally {
                this.database.endTransaction()
            }
        }
        finally {
            this.selectStatement.release(stmt)
        }
    }

    /**
     * Writes the three alert flags of one row. Bind indexes 1 to 3 follow the SET columns and
     * index 4 is the WHERE placeId, so changing the placeholder order in UpdateAlertsStatement
     * means changing these indexes too.
     */
    fun updateAlerts(placeId: String?, isNWSAlertOn: Boolean, isLightningAlertOn: Boolean, isPrecipitationAlertOn: Boolean) {
        this.database.assertNotSuspendingTransaction()
        val stmt = this.updateAlertsStatement.acquire()
        var _argIndex = 1
        stmt.bindLong(_argIndex,
            if ( isNWSAlertOn ) 1 else 0 )
        _argIndex = 2
        stmt.bindLong(_argIndex,
            if (isLightningAlertOn) 1 else 0 )
        _argIndex = 3
        stmt.bindLong(_argIndex,
            if (isPrecipitationAlertOn) 1 else 0 )
        _argIndex = 4
        // A null placeId binds NULL, which matches no row, so nothing is updated.
        if (placeId == null) {
            stmt.bindNull(_argIndex)
        }
        else {
            stmt.bindString(_argIndex, placeId)
        }

        try {
            this.database.beginTransaction()
            try {
                stmt.executeUpdateDelete()
                this.database.setTransactionSuccessful()
            }
            finally {
                this.database.endTransaction()
            }
        }
        finally {
            this.updateAlertsStatement.release(stmt)
        }
    }

    /**
     * Returns LiveData of every row ordered by position. The query is acquired once and reused:
     * while the LiveData is observed, Room re-runs call() whenever an insert, update or delete
     * touches the Location table. The false argument means call() does not run inside a
     * transaction.
     */
    override fun observeAllLocations(): LiveData<List<Location2>> {
        val sql = "SELECT * FROM Location ORDER BY position ASC"
        val statement = RoomSQLiteQuery.acquire(sql,0)
        return database.invalidationTracker.createLiveData(
            arrayOf("Location"), false, object : Callable<List<Location2>?> {
                override fun call(): List<Location2> {
                    val cursor2 = DBUtil.query(database, statement, false, null)
                    try {
                        // Indexes are looked up by column name, so the mapping does not depend on
                        // the column order of SELECT *; a missing column throws instead of reading
                        // the wrong one.
                        val _cursorIndexOfPlaceId =
                            CursorUtil.getColumnIndexOrThrow(cursor2, "placeId")
                        val _cursorIndexOfPosition =
                            CursorUtil.getColumnIndexOrThrow(cursor2, "position")
                        val _cursorIndexOfLatitude =
                            CursorUtil.getColumnIndexOrThrow(cursor2, "latitude")
                        val _cursorIndexOfLongitude =
                            CursorUtil.getColumnIndexOrThrow(cursor2, "longitude")
                        val _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor2, "name")
                        val _cursorIndexOfPostCode2 =
                            CursorUtil.getColumnIndexOrThrow(cursor2, "postalCode")
                        val _cursorIndexOfCountryCode =
                            CursorUtil.getColumnIndexOrThrow(cursor2, "countryCode")
                        val _cursorIndexOfState2 = CursorUtil.getColumnIndexOrThrow(cursor2, "state")
                        val _cursorIndexOfAlertNws =
                            CursorUtil.getColumnIndexOrThrow(cursor2, "isNWSAlertOn")
                        val _cursorIndexOfAlertLightning =
                            CursorUtil.getColumnIndexOrThrow(cursor2, "isLightningAlertOn")
                        val _cursorIndexOfAlertPrecipitation =
                            CursorUtil.getColumnIndexOrThrow(cursor2, "isPrecipitationAlertOn")
                        val _cursorIndexOfSelected =
                            CursorUtil.getColumnIndexOrThrow(cursor2, "isSelected")
                        val _cursorIndexOfEnabled =
                            CursorUtil.getColumnIndexOrThrow(cursor2, "isEnabled")
                        val _cursorIndexOfCanDelete =
                            CursorUtil.getColumnIndexOrThrow(cursor2, "canDelete")

                        // Sized to the row count up front; an empty table gives an empty list, not
                        // null.
                        val list: MutableList<Location2> = ArrayList(cursor2.count)
                        while (cursor2.moveToNext()) {
                            // Each text column is read as null when the stored value is SQL NULL.
                            val place: String? = when {
                                cursor2.isNull(_cursorIndexOfPlaceId) -> null
                                else -> cursor2.getString(_cursorIndexOfPlaceId)
                            }
                            val pos: Int = cursor2.getInt(_cursorIndexOfPosition)
                            val lat: Double = cursor2.getDouble(_cursorIndexOfLatitude)
                            val lon: Double = cursor2.getDouble(_cursorIndexOfLongitude)
                            val name: String? = when {
                                cursor2.isNull(_cursorIndexOfName) -> null
                                else -> cursor2.getString(_cursorIndexOfName)
                            }

                            val postCode2: String? = when {
                                cursor2.isNull(_cursorIndexOfPostCode2) -> null
                                else -> cursor2.getString(_cursorIndexOfPostCode2)
                            }

                            val countryCode: String? = when {
                                cursor2.isNull(_cursorIndexOfCountryCode) -> null
                                else -> cursor2.getString(_cursorIndexOfCountryCode)
                            }

                            val state2: String? = when {
                                cursor2.isNull(_cursorIndexOfState2) -> null
                                else -> cursor2.getString(_cursorIndexOfState2)
                            }

                            // Flags are stored as integers and any non-zero value reads as true: 1
                            // gives true, 0 gives false.
                            val alertNws: Boolean = (cursor2.getInt(_cursorIndexOfAlertNws)!= 0)
                            val alertLightning: Boolean = (cursor2.getInt(_cursorIndexOfAlertLightning)!= 0)
                            val alertPrecipitation: Boolean = (cursor2.getInt(_cursorIndexOfAlertPrecipitation)!= 0)
                            val selected: Boolean = (cursor2.getInt(_cursorIndexOfSelected)!= 0)
                            val enabled: Boolean = (cursor2.getInt(_cursorIndexOfEnabled)!= 0)
                            val canDelete: Boolean = (cursor2.getInt(_cursorIndexOfCanDelete)!= 0)

                            // Because of the !! operators, a SQL NULL in placeId, name,
                            // postalCode, countryCode or state throws NullPointerException, which
                            // aborts the whole run of call() and not just that row.
                            list.add(
                                Location2(place!!,pos,lat,lon, name!!, postCode2!!, countryCode!!, state2!!, alertNws,
                                    alertLightning, alertPrecipitation, selected, enabled, canDelete)
                            )
                        }
                        return list
                    }
                    finally {
                        // The cursor is closed after every run, but the query object stays alive
                        // for the next re-run.
                        cursor2.close()
                    }
                }

                // The acquired query is released only when this Callable is finalized, because the
                // LiveData may re-run call() at any point until then.
                protected fun finalize() {
                    statement.release()
                }
            }
        )
    }

    /**
     * Returns LiveData of the active row: 'TwcLocation 1' when isEnabled = 1, or 'TwcLocation 2',
     * in both cases only when latitude and longitude are non-zero. For example, after
     * updateCoordinates(0.0, 0.0, ...) the coordinate check excludes the first row, and only the
     * second can match.
     */
    override fun observeActiveLocation(): LiveData<Location2?> {
        val sql = "SELECT * FROM Location WHERE (((placeId ='TwcLocation 1' AND isEnabled =1) OR (placeId ='TwcLocation 2')) AND latitude !=0.0 AND longitude !=0.0)"
        // Acquired with zero arguments, because both placeIds are literals in the SQL.
        val statement = RoomSQLiteQuery.acquire(sql,0)
        return database.invalidationTracker.createLiveData(
            arrayOf("Location"), false, object : Callable<Location2?> {
                override fun call(): Location2? {
                    val cursor = DBUtil.query(database,statement,false,null)
                    try {
                        val _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(cursor, "placeId")
                        val _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(cursor, "position")
                        val _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(cursor, "latitude")
                        val _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(cursor, "longitude")
                        val _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name")
                        val _cursorIndexOfPostCode2 = CursorUtil.getColumnIndexOrThrow(cursor, "postalCode")
                        val _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode")
                        val _cursorIndexOfState2 = CursorUtil.getColumnIndexOrThrow(cursor, "state")
                        val _cursorIndexOfAlertNws = CursorUtil.getColumnIndexOrThrow(cursor, "isNWSAlertOn")
                        val _cursorIndexOfAlertLightning = CursorUtil.getColumnIndexOrThrow(cursor, "isLightningAlertOn")
                        val _cursorIndexOfAlertPrecipitation = CursorUtil.getColumnIndexOrThrow(cursor, "isPrecipitationAlertOn")
                        val _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(cursor, "isSelected")
                        val _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(cursor, "isEnabled")
                        val _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(cursor, "canDelete")

                        // Only the first row is mapped. The query has no ORDER BY, so when both
                        // rows match, SQLite decides which comes first; no match emits null.
                        if (cursor.moveToFirst() == true) {
                            val place: String? = when {
                                cursor.isNull(_cursorIndexOfPlaceId) -> null
                                else -> cursor.getString(_cursorIndexOfPlaceId)
                            }
                            val pos: Int = cursor.getInt(_cursorIndexOfPosition)
                            val lat: Double = cursor.getDouble(_cursorIndexOfLatitude)
                            val lon: Double = cursor.getDouble(_cursorIndexOfLongitude)
                            val name: String? = when {
                                cursor.isNull(_cursorIndexOfName) -> null
                                else -> cursor.getString(_cursorIndexOfName)
                            }

                            val postCode2: String? = when {
                                cursor.isNull(_cursorIndexOfPostCode2) -> null
                                else -> cursor.getString(_cursorIndexOfPostCode2)
                            }

                            val countryCode: String? = when {
                                cursor.isNull(_cursorIndexOfCountryCode) -> null
                                else -> cursor.getString(_cursorIndexOfCountryCode)
                            }

                            val state2: String? = when {
                                cursor.isNull(_cursorIndexOfState2) -> null
                                else -> cursor.getString(_cursorIndexOfState2)
                            }

                            val alertNws: Boolean = (cursor.getInt(_cursorIndexOfAlertNws)!= 0)
                            val alertLightning: Boolean = (cursor.getInt(_cursorIndexOfAlertLightning)!= 0)
                            val alertPrecipitation: Boolean = (cursor.getInt(_cursorIndexOfAlertPrecipitation)!= 0)
                            val selected: Boolean = (cursor.getInt(_cursorIndexOfSelected)!= 0)
                            val enabled: Boolean = (cursor.getInt(_cursorIndexOfEnabled)!= 0)
                            val canDelete: Boolean = (cursor.getInt(_cursorIndexOfCanDelete)!= 0)

                            // The same !! rule as in the list mapping applies: a NULL text column
                            // throws rather than emitting null.
                            val result = Location2(place!!,pos,lat,lon, name!!, postCode2!!, countryCode!!, state2!!, alertNws,
                                alertLightning, alertPrecipitation, selected, enabled, canDelete)
                            return result
                        }
                        else
                            return null
                    }
                    finally {
                        cursor.close()
                    }
                }

                protected fun finalize() {
                    statement.release()
                }
            }
        )
    }

    /**
     * Returns LiveData of the 'TwcLocation 1' row whatever its isEnabled flag or coordinates,
     * unlike observeActiveLocation; it emits null when that row does not exist.
     */
    override fun observeFirstLocation(): LiveData<Location2?> {
        val sql = "SELECT * FROM Location WHERE placeId ='TwcLocation 1'"
        val statement = RoomSQLiteQuery.acquire(sql,0)
        return database.invalidationTracker.createLiveData(
            arrayOf("Location"), false, object : Callable<Location2?> {
                override fun call(): Location2? {
                    val cursor2 = DBUtil.query(database,statement,false,null)
                    try {
                        val _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(cursor2, "placeId")
                        val _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(cursor2, "position")
                        val _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(cursor2, "latitude")
                        val _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(cursor2, "longitude")
                        val _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor2, "name")
                        val _cursorIndexOfPostCode2 = CursorUtil.getColumnIndexOrThrow(cursor2, "postalCode")
                        val _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(cursor2, "countryCode")
                        val _cursorIndexOfState2 = CursorUtil.getColumnIndexOrThrow(cursor2, "state")
                        val _cursorIndexOfAlertNws = CursorUtil.getColumnIndexOrThrow(cursor2, "isNWSAlertOn")
                        val _cursorIndexOfAlertLightning = CursorUtil.getColumnIndexOrThrow(cursor2, "isLightningAlertOn")
                        val _cursorIndexOfAlertPrecipitation = CursorUtil.getColumnIndexOrThrow(cursor2, "isPrecipitationAlertOn")
                        val _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(cursor2, "isSelected")
                        val _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(cursor2, "isEnabled")
                        val _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(cursor2, "canDelete")

                        // Only the first matching row is mapped; an empty cursor emits null.
                        if (cursor2.moveToFirst() == true) {
                            val place: String? = when {
                                cursor2.isNull(_cursorIndexOfPlaceId) -> null
                                else -> cursor2.getString(_cursorIndexOfPlaceId)
                            }
                            val pos: Int = cursor2.getInt(_cursorIndexOfPosition)
                            val lat: Double = cursor2.getDouble(_cursorIndexOfLatitude)
                            val lon: Double = cursor2.getDouble(_cursorIndexOfLongitude)
                            val name: String? = when {
                                cursor2.isNull(_cursorIndexOfName) -> null
                                else -> cursor2.getString(_cursorIndexOfName)
                            }

                            val postCode2: String? = when {
                                cursor2.isNull(_cursorIndexOfPostCode2) -> null
                                else -> cursor2.getString(_cursorIndexOfPostCode2)
                            }

                            val countryCode: String? = when {
                                cursor2.isNull(_cursorIndexOfCountryCode) -> null
                                else -> cursor2.getString(_cursorIndexOfCountryCode)
                            }

                            val state2: String? = when {
                                cursor2.isNull(_cursorIndexOfState2) -> null
                                else -> cursor2.getString(_cursorIndexOfState2)
                            }

                            val alertNws: Boolean = (cursor2.getInt(_cursorIndexOfAlertNws)!= 0)
                            val alertLightning: Boolean = (cursor2.getInt(_cursorIndexOfAlertLightning)!= 0)
                            val alertPrecipitation: Boolean = (cursor2.getInt(_cursorIndexOfAlertPrecipitation)!= 0)
                            val selected: Boolean = (cursor2.getInt(_cursorIndexOfSelected)!= 0)
                            val enabled: Boolean = (cursor2.getInt(_cursorIndexOfEnabled)!= 0)
                            val canDelete: Boolean = (cursor2.getInt(_cursorIndexOfCanDelete)!= 0)

                            val result = Location2(place!!,pos,lat,lon, name!!, postCode2!!, countryCode!!, state2!!, alertNws,
                                alertLightning, alertPrecipitation, selected, enabled, canDelete)
                            return result
                        }
                        else
                            return null
                    }
                    finally {
                        cursor2.close()
                    }
                }

                protected fun finalize() {
                    statement.release()
                }
            }
        )
    }

    /**
     * Returns LiveData of the row with isSelected = '1'. The composite methods call clearSelection
     * before marking a row, which keeps this to one row; if several were set, only the first
     * returned would be emitted.
     */
    override fun observeSelectedLocation(): LiveData<Location2?> {
        val sql = "SELECT * FROM Location WHERE isSelected ='1'"
        val statement = RoomSQLiteQuery.acquire(sql,0)
        return database.invalidationTracker.createLiveData(
            arrayOf("Location"), false, object : Callable<Location2?> {
                override fun call(): Location2? {
                    val cursor6 = DBUtil.query(database,statement,false,null)
                    try {
                        val _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(cursor6, "placeId")
                        val _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(cursor6, "position")
                        val _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(cursor6, "latitude")
                        val _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(cursor6, "longitude")
                        val _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor6, "name")
                        val _cursorIndexOfPostCode2 = CursorUtil.getColumnIndexOrThrow(cursor6, "postalCode")
                        val _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(cursor6, "countryCode")
                        val _cursorIndexOfState2 = CursorUtil.getColumnIndexOrThrow(cursor6, "state")
                        val _cursorIndexOfAlertNws = CursorUtil.getColumnIndexOrThrow(cursor6, "isNWSAlertOn")
                        val _cursorIndexOfAlertLightning = CursorUtil.getColumnIndexOrThrow(cursor6, "isLightningAlertOn")
                        val _cursorIndexOfAlertPrecipitation = CursorUtil.getColumnIndexOrThrow(cursor6, "isPrecipitationAlertOn")
                        val _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(cursor6, "isSelected")
                        val _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(cursor6, "isEnabled")
                        val _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(cursor6, "canDelete")

                        // Emits null when nothing is selected. For example, removeLocation deletes
                        // a selected row while no 'TwcLocation 2' row exists, or
                        // updateCoordinates(0.0, 0.0, ...) unselects a selected 'TwcLocation 1'.
                        if (cursor6.moveToFirst() == true) {
                            val place: String? = when {
                                cursor6.isNull(_cursorIndexOfPlaceId) -> null
                                else -> {
                                    cursor6.getString(_cursorIndexOfPlaceId)
                                }
                            }
                            val pos: Int = cursor6.getInt(_cursorIndexOfPosition)
                            val lat: Double = cursor6.getDouble(_cursorIndexOfLatitude)
                            val lon: Double = cursor6.getDouble(_cursorIndexOfLongitude)
                            val name: String? = when {
                                cursor6.isNull(_cursorIndexOfName) -> null
                                else -> {
                                    cursor6.getString(_cursorIndexOfName)
                                }
                            }

                            val postCode2: String? = when {
                                cursor6.isNull(_cursorIndexOfPostCode2) -> null
                                else -> {
                                    cursor6.getString(_cursorIndexOfPostCode2)
                                }
                            }

                            val countryCode: String? = when {
                                cursor6.isNull(_cursorIndexOfCountryCode) -> null
                                else -> {
                                    cursor6.getString(_cursorIndexOfCountryCode)
                                }
                            }

                            val state2: String? = when {
                                cursor6.isNull(_cursorIndexOfState2) -> null
                                else -> {
                                    cursor6.getString(_cursorIndexOfState2)
                                }
                            }

                            val alertNws: Boolean = (cursor6.getInt(_cursorIndexOfAlertNws)!= 0)
                            val alertLightning: Boolean = (cursor6.getInt(_cursorIndexOfAlertLightning)!= 0)
                            val alertPrecipitation: Boolean = (cursor6.getInt(_cursorIndexOfAlertPrecipitation)!= 0)
                            val selected: Boolean = (cursor6.getInt(_cursorIndexOfSelected)!= 0)
                            val enabled: Boolean = (cursor6.getInt(_cursorIndexOfEnabled)!= 0)
                            val canDelete: Boolean = (cursor6.getInt(_cursorIndexOfCanDelete)!= 0)

                            val result = Location2(place!!,pos,lat,lon, name!!, postCode2!!, countryCode!!, state2!!, alertNws,
                                alertLightning, alertPrecipitation, selected, enabled, canDelete)
                            return result
                        }
                        else
                            return null
                    }
                    finally {
                        cursor6.close()
                    }
                }

                protected fun finalize() {
                    statement.release()
                }
            }
        )
    }

    /**
     * Blocking row count. The query is released in the finally right after it is read, because,
     * unlike the observe queries, it is never re-run.
     */
    override fun getCount(): Int {
        val sql = "SELECT COUNT(*) FROM Location"
        val statement = RoomSQLiteQuery.acquire(sql,0)
        this.database.assertNotSuspendingTransaction()
        val cursor1 = DBUtil.query(database, statement, false, null)
        try {
            var result = 0
            // COUNT(*) always returns one row, so column 0 holds the count, e.g. 3 for a table of
            // three rows; an empty cursor would leave the result at 0.
            if ( cursor1.moveToFirst() ) {
                result = cursor1.getInt(0) ?: 0
            }
            return result
        }
        finally {
            cursor1.close()
            statement.release()
        }
    }

    /**
     * Blocking counterpart of observeAllLocations, with the same SQL and mapping, evaluated once
     * on the caller's thread.
     */
    override fun getAllLocations(): ArrayList<Location2>  {
        val sql = "SELECT * FROM Location ORDER BY position ASC"
        val statement = RoomSQLiteQuery.acquire(sql,0)
        this.database.assertNotSuspendingTransaction()
        val cursor5 = DBUtil.query(database, statement, false, null)
        try {
            val _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(cursor5, "placeId")
            val _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(cursor5, "position")
            val _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(cursor5, "latitude")
            val _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(cursor5, "longitude")
            val _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor5, "name")
            val _cursorIndexOfPostCode2 = CursorUtil.getColumnIndexOrThrow(cursor5, "postalCode")
            val _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(cursor5, "countryCode")
            val _cursorIndexOfState2 = CursorUtil.getColumnIndexOrThrow(cursor5, "state")
            val _cursorIndexOfAlertNws = CursorUtil.getColumnIndexOrThrow(cursor5, "isNWSAlertOn")
            val _cursorIndexOfAlertLightning = CursorUtil.getColumnIndexOrThrow(cursor5, "isLightningAlertOn")
            val _cursorIndexOfAlertPrecipitation = CursorUtil.getColumnIndexOrThrow(cursor5, "isPrecipitationAlertOn")
            val _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(cursor5, "isSelected")
            val _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(cursor5, "isEnabled")
            val _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(cursor5, "canDelete")

            val list: MutableList<Location2> = ArrayList(cursor5.count)
            // The !! rule applies per row, so one row with a NULL text column throws and discards
            // the rows already collected.
            while (cursor5.moveToNext() == true) {
                val place: String? = when {
                    cursor5.isNull(_cursorIndexOfPlaceId) -> null
                    else -> cursor5.getString(_cursorIndexOfPlaceId)
                }
                val pos: Int = cursor5.getInt(_cursorIndexOfPosition)
                val lat: Double = cursor5.getDouble(_cursorIndexOfLatitude)
                val lon: Double = cursor5.getDouble(_cursorIndexOfLongitude)
                val name: String? = when {
                    cursor5.isNull(_cursorIndexOfName) -> null
                    else -> cursor5.getString(_cursorIndexOfName)
                }

                val postCode2: String? = when {
                    cursor5.isNull(_cursorIndexOfPostCode2) -> null
                    else -> cursor5.getString(_cursorIndexOfPostCode2)
                }

                val countryCode: String? = when {
                    cursor5.isNull(_cursorIndexOfCountryCode) -> null
                    else -> cursor5.getString(_cursorIndexOfCountryCode)
                }

                val state2: String? = when {
                    cursor5.isNull(_cursorIndexOfState2) -> null
                    else -> cursor5.getString(_cursorIndexOfState2)
                }

                val alertNws: Boolean = (cursor5.getInt(_cursorIndexOfAlertNws)!= 0)
                val alertLightning: Boolean = (cursor5.getInt(_cursorIndexOfAlertLightning)!= 0)
                val alertPrecipitation: Boolean = (cursor5.getInt(_cursorIndexOfAlertPrecipitation)!= 0)
                val selected: Boolean = (cursor5.getInt(_cursorIndexOfSelected)!= 0)
                val enabled: Boolean = (cursor5.getInt(_cursorIndexOfEnabled)!= 0)
                val canDelete: Boolean = (cursor5.getInt(_cursorIndexOfCanDelete)!= 0)

                list.add(
                    Location2(place!!,pos,lat,lon, name!!, postCode2!!, countryCode!!, state2!!, alertNws,
                        alertLightning, alertPrecipitation, selected, enabled, canDelete)
                )
            }
            // The list was created as an ArrayList, so this cast succeeds.
            return list as ArrayList<Location2>
        }
        finally {
            cursor5.close()
            statement.release()
        }
    }

    /**
     * Blocking read of the first selected row. resetLocations and updateCoordinates call it inside
     * their own transaction, so it sees the writes they have already made there.
     */
    override fun getSelectedLocation(): Location2? {
        val sql = "SELECT * FROM Location WHERE isSelected ='1'"
        val statement = RoomSQLiteQuery.acquire(sql,0)
        this.database.assertNotSuspendingTransaction()
        val cursor7 = DBUtil.query(database, statement, false, null)
        try {
            val _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(cursor7, "placeId")
            val _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(cursor7, "position")
            val _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(cursor7, "latitude")
            val _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(cursor7, "longitude")
            val _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor7, "name")
            val _cursorIndexOfPostCode2 = CursorUtil.getColumnIndexOrThrow(cursor7, "postalCode")
            val _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(cursor7, "countryCode")
            val _cursorIndexOfState2 = CursorUtil.getColumnIndexOrThrow(cursor7, "state")
            val _cursorIndexOfAlertNws = CursorUtil.getColumnIndexOrThrow(cursor7, "isNWSAlertOn")
            val _cursorIndexOfAlertLightning = CursorUtil.getColumnIndexOrThrow(cursor7, "isLightningAlertOn")
            val _cursorIndexOfAlertPrecipitation = CursorUtil.getColumnIndexOrThrow(cursor7, "isPrecipitationAlertOn")
            val _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(cursor7, "isSelected")
            val _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(cursor7, "isEnabled")
            val _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(cursor7, "canDelete")

            // Returns null when no row is selected.
            if (cursor7.moveToFirst()) {
                val place: String? = when {
                    cursor7.isNull(_cursorIndexOfPlaceId) -> null
                    else -> cursor7.getString(_cursorIndexOfPlaceId)
                }
                val pos: Int = cursor7.getInt(_cursorIndexOfPosition)
                val lat: Double = cursor7.getDouble(_cursorIndexOfLatitude)
                val lon: Double = cursor7.getDouble(_cursorIndexOfLongitude)
                val name: String? = when {
                    cursor7.isNull(_cursorIndexOfName) -> null
                    else -> cursor7.getString(_cursorIndexOfName)
                }

                val postCode2: String? = when {
                    cursor7.isNull(_cursorIndexOfPostCode2) -> null
                    else -> cursor7.getString(_cursorIndexOfPostCode2)
                }

                val countryCode: String? = when {
                    cursor7.isNull(_cursorIndexOfCountryCode) -> null
                    else -> cursor7.getString(_cursorIndexOfCountryCode)
                }

                val state2: String? = when {
                    cursor7.isNull(_cursorIndexOfState2) -> null
                    else -> cursor7.getString(_cursorIndexOfState2)
                }

                val alertNws: Boolean = (cursor7.getInt(_cursorIndexOfAlertNws)!= 0)
                val alertLightning: Boolean = (cursor7.getInt(_cursorIndexOfAlertLightning)!= 0)
                val alertPrecipitation: Boolean = (cursor7.getInt(_cursorIndexOfAlertPrecipitation)!= 0)
                val selected: Boolean = (cursor7.getInt(_cursorIndexOfSelected)!= 0)
                val enabled: Boolean = (cursor7.getInt(_cursorIndexOfEnabled)!= 0)
                val canDelete: Boolean = (cursor7.getInt(_cursorIndexOfCanDelete)!= 0)

                return Location2(place!!,pos,lat,lon, name!!, postCode2!!, countryCode!!, state2!!, alertNws,
                    alertLightning, alertPrecipitation, selected, enabled, canDelete)
            }
            else
                return null
        }
        finally {
            cursor7.close()
            statement.release()
        }
    }

    /**
     * Moves 'TwcLocation 1' only when the new point is more than 1000 m from the stored one;
     * distanceBetween writes the distance in metres into results[0]. A fix 400 m away changes
     * nothing, while one 1500 m away rewrites latitude and longitude and forces isEnabled true.
     * When the row does not exist nothing is written, and the read and the write are not wrapped
     * in one outer transaction.
     */
    override fun updateCurrentPosition(lat: Double, lon: Double) {
        val dr = getLocation("TwcLocation 1")
        if ( dr != null ) {
            // check if current location has moved... minimum threshold: 1km (0.6 miles)
            val results= FloatArray(1)
            Location.distanceBetween(dr.latitude, dr.longitude, lat, lon, results)
            if (results[0] > 1000) {
                // isSelected is copied from the stored row, so this update neither takes nor drops
                // the selection.
                this.updateCoordinatesAndFlags(lat, lon, true, dr.isSelected)
            }
        }
    }

    /**
     * In one transaction, reads the stored row for location.placeId and calls updateAlerts only if
     * at least one of the three flags differs. When the row does not exist nothing is written, and
     * fields of location other than the flags are ignored.
     */
    override fun updateAlertsIfChanged(location: Location2) {
        database.apply {
            this.beginTransaction()
            try {
                val placeId = location.placeId
                // Read inside the transaction, so the comparison and the write commit together.
                val stored = getLocation(placeId)
                if (stored != null) {
                    // only write when one of the alert flags differs from the stored row
                    if (stored.isLightningAlertOn != location.isLightningAlertOn
                        || stored.isNWSAlertOn != location.isNWSAlertOn
                        || stored.isPrecipitationAlertOn != location.isPrecipitationAlertOn) {
                        updateAlerts(placeId, location.isNWSAlertOn, location.isLightningAlertOn, location.isPrecipitationAlertOn)
                    }
                }
                // Committed even when nothing was written, in which case the transaction holds
                // only the read.
                this.setTransactionSuccessful()
            }
            finally {
                this.endTransaction()
            }
        }
    }

    /**
     * Clears every selection, then inserts or replaces location, both in one transaction.
     * Afterwards location is selected only when location.isSelected is true; with false, no row is
     * left selected.
     */
    override fun replaceCurrentLocation(location: Location2) {
        database.apply {
            this.beginTransaction()
            try {
                // Clearing comes first; in the other order it would also unset the flag just
                // written for the new row.
                clearSelection()
                insertLocation(location)
                this.setTransactionSuccessful()
            }
            finally {
                this.endTransaction()
            }
        }
    }

    /**
     * Returns true only when the selection was moved. If 'TwcLocation 1' is enabled and selected,
     * it is disabled, 'TwcLocation 2' is selected and the result is true. If it is enabled but
     * another row is selected, it is disabled and the result is false. If it is disabled or
     * missing, nothing is written and the result is false.
     */
    override fun resetLocations(): Boolean {
        database.apply {
            this.beginTransaction()
            try {
                var triggerFCTask = false
                // if the first location is enabled, disable it and move a selection on it to the second location
                val firstLoc = getLocation("TwcLocation 1")
                if (firstLoc?.isEnabled == true) {
                    // Changes only isEnabled, so the selection read next is the same as before the
                    // disable.
                    disableCurrentLocation()
                    val selectedLoc = getSelectedLocation()
                    // Utils.isTwcLocationOne decides whether the selected row counts; placeId is
                    // not compared here.
                    if (selectedLoc != null && Utils.isTwcLocationOne(selectedLoc)) {
                        // selectLocation opens a nested transaction, so its clear-and-mark commits
                        // together with the disable above.
                        selectLocation("TwcLocation 2")
                        triggerFCTask = true
                    }
                }
                this.setTransactionSuccessful()
                // Returning from inside try still runs the finally, so endTransaction commits
                // after setTransactionSuccessful.
                return triggerFCTask
            }
            finally {
                this.endTransaction()
            }
        }
    }

    /**
     * Inserts the list only when the table has fewer than 2 rows: counts of 0 and 1 insert, 2 or
     * more skip. Inserts use INSERT OR REPLACE, so when one row exists, a list entry that
     * conflicts with it on a unique key replaces it. The count and the insert commit together.
     */
    override fun insertLocationsIfEmpty(locations: ArrayList<Location2>) {
        database.apply {
            this.beginTransaction()
            try {
                if ( getCount() < 2) {
                    insertLocations(locations)
                }
                this.setTransactionSuccessful()
            }
            finally {
                this.endTransaction()
            }
        }
    }

    /**
     * Deletes location's row in one transaction. When the caller's object has isSelected set (the
     * stored row is not re-read), the 'TwcLocation 2' row is first rewritten with isSelected true.
     * The removed row, the old selection, is deleted right after, so one selected row remains.
     */
    override fun removeLocation(location: Location2) {
        database.apply {
            this.beginTransaction()
            try {
                // if we're removing the current selection, automatically select the second location
                if ( location.isSelected ) {
                    // When no such row exists, the delete still proceeds and no row is selected
                    // afterwards.
                    val secondLoc = getLocation("TwcLocation 2")
                    if (secondLoc != null) {
                        // Sets the flag on the row just read and rewrites that row in full with
                        // INSERT OR REPLACE, so its other fields stay as stored.
                        secondLoc.isSelected = true
                        insertLocation(secondLoc)
                    }
                }
                // Runs after the reselection so that both changes commit together.
                deleteLocation(location.placeId)
                this.setTransactionSuccessful()
            }
            finally {
                this.endTransaction()
            }
        }
    }

    /**
     * Clears every selection, then marks placeId, in one transaction so both writes commit
     * together. If placeId matches no row, the result is that no row is selected.
     */
    override fun selectLocation(placeId: String) {
        database.apply {
            this.beginTransaction()
            try {
                // Order matters: marking first would be undone by the clear.
                clearSelection()
                markSelected(placeId)
                this.setTransactionSuccessful()
            }
            finally {
                this.endTransaction()
            }
        }
    }

    /**
     * Updates the 'TwcLocation 1' row in one transaction and chooses its flags by case. For (0.0,
     * 0.0), the row is zeroed, disabled and unselected, which also removes it from
     * observeActiveLocation. With extent true, the row is enabled and stays selected only if it
     * already was, and other rows are untouched. With extent false, every selection is cleared and
     * the row is enabled and selected.
     */
    override fun updateCoordinates(lat: Double, lon: Double, extent: Boolean) {
        database.apply {
            this.beginTransaction()
            try {
                // Both values must be exactly 0.0, so (0.0, 10.0) counts as a real position.
                if ( lat == 0.0 && lon == 0.0) {
                    // If this row was the selected one, no row stays selected after this write.
                    updateCoordinatesAndFlags(lat, lon, false, false)
                }
                else {
                    if ( extent ) {
                        val selected = getSelectedLocation()
                        // The current selection is read before the write, so the flag written back
                        // keeps this row selected only if it was selected already.
                        updateCoordinatesAndFlags(lat, lon, true, selected?.placeId == "TwcLocation 1")
                    }
                    else {
                        // select the current location
                        clearSelection()
                        // clearSelection just above has unset every other row, so this row ends up
                        // as the only selected one.
                        updateCoordinatesAndFlags(lat, lon, true, true)
                    }
                }
                this.setTransactionSuccessful()
            }
            finally {
                this.endTransaction()
            }
        }
    }

    /**
     * Blocking read of the first row with this placeId. updateCurrentPosition,
     * updateAlertsIfChanged, resetLocations and removeLocation use it. A null id binds NULL, which
     * matches no row; with no match, the result is null.
     */
    override fun getLocation(placeId: String?): Location2? {
        val __sql = "SELECT * FROM Location WHERE placeId = ?"
        // Acquired with room for one bound argument and released in the finally, because it is
        // used only once.
        val _statement = RoomSQLiteQuery.acquire(__sql, 1)
        var _argIndex = 1
        if (placeId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, placeId)
        }
        this.database.assertNotSuspendingTransaction()
        val _cursor = DBUtil.query(this.database, _statement, false, null)
        try {
            val _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId")
            val _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position")
            val _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude")
            val _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude")
            val _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name")
            val _cursorIndexOfPostCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode")
            val _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode")
            val _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state")
            val _cursorIndexOfAlertNws = CursorUtil.getColumnIndexOrThrow(_cursor, "isNWSAlertOn")
            val _cursorIndexOfAlertLightning = CursorUtil.getColumnIndexOrThrow(_cursor, "isLightningAlertOn")
            val _cursorIndexOfAlertPrecipitation = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrecipitationAlertOn")
            val _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected")
            val _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled")
            val _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "canDelete")

            val _result: Location2?
            if (_cursor.moveToFirst()) {
                val _tmpPlaceId: String?
                if (_cursor.isNull(_cursorIndexOfPlaceId)) {
                    _tmpPlaceId = null
                } else {
                    _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId)
                }
                val _tmpPosition: Int
                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition)
                val _tmpLatitude: Double
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude)
                val _tmpLongitude: Double
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude)
                val _tmpName: String?
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName)
                }
                val _tmpPostCode: String?
                if (_cursor.isNull(_cursorIndexOfPostCode)) {
                    _tmpPostCode = null
                } else {
                    _tmpPostCode = _cursor.getString(_cursorIndexOfPostCode)
                }
                val _tmpCountryCode: String?
                if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                    _tmpCountryCode = null
                } else {
                    _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode)
                }
                val _tmpState: String?
                if (_cursor.isNull(_cursorIndexOfState)) {
                    _tmpState = null
                } else {
                    _tmpState = _cursor.getString(_cursorIndexOfState)
                }
                // Each flag is read as an integer and becomes true for any non-zero value.
                val _tmpAlertNws: Boolean
                val _tmp: Int
                _tmp = _cursor.getInt(_cursorIndexOfAlertNws)
                _tmpAlertNws = _tmp != 0
                val _tmpAlertLightning: Boolean
                val _tmp_1: Int
                _tmp_1 = _cursor.getInt(_cursorIndexOfAlertLightning)
                _tmpAlertLightning = _tmp_1 != 0
                val _tmpAlertPrecipitation: Boolean
                val _tmp_2: Int
                _tmp_2 = _cursor.getInt(_cursorIndexOfAlertPrecipitation)
                _tmpAlertPrecipitation = _tmp_2 != 0
                val _tmpSelected: Boolean
                val _tmp_3: Int
                _tmp_3 = _cursor.getInt(_cursorIndexOfSelected)
                _tmpSelected = _tmp_3 != 0
                val _tmpEnabled: Boolean
                val _tmp_4: Int
                _tmp_4 = _cursor.getInt(_cursorIndexOfEnabled)
                _tmpEnabled = _tmp_4 != 0
                val _tmpCanDelete: Boolean
                val _tmp_5: Int
                _tmp_5 = _cursor.getInt(_cursorIndexOfCanDelete)
                _tmpCanDelete = _tmp_5 != 0
                // The !! operators throw NullPointerException when any of the five text columns is
                // NULL, so such a row cannot be returned.
                _result = Location2(_tmpPlaceId!!,_tmpPosition, _tmpLatitude, _tmpLongitude, _tmpName!!, _tmpPostCode!!, _tmpCountryCode!!,
                    _tmpState!!, _tmpAlertNws, _tmpAlertLightning, _tmpAlertPrecipitation, _tmpSelected, _tmpEnabled, _tmpCanDelete)
            } else {
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Recent-search reads and writes are forwarded unchanged to RecentSearchDaoImpl.
     */
    override fun getAll(): ArrayList<RecentSearch> = recentSearches.getAll()

    override fun save(recentSearch: RecentSearch) = recentSearches.insert(recentSearch)
}
