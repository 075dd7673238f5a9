package app.location.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import app.media.Location as Location2
import app.media.RecentSearch

/**
 * The saved weather locations (the Location table). LocationDaoImpl is the implementation Room would
 * generate; "TwcLocation 1" is the device (GPS) location row and "TwcLocation 2" the market's own.
 */
@Dao
interface LocationDao {
    fun insertLocation(loc: Location2)

    fun insertLocations(locs: ArrayList<Location2>)

    @Query("SELECT * FROM Location ORDER BY position ASC")
    fun observeAllLocations(): LiveData<List<Location2>>

    fun observeActiveLocation(): LiveData<Location2?>

    @Query("SELECT * FROM Location WHERE placeId ='TwcLocation 1'")
    fun observeFirstLocation(): LiveData<Location2?>

    @Query("SELECT * FROM Location WHERE isSelected ='1'")
    fun observeSelectedLocation(): LiveData<Location2?>

    @Query("SELECT COUNT(*) FROM Location")
    fun getCount(): Int

    @Query("SELECT * FROM Location ORDER BY position ASC")
    fun getAllLocations(): ArrayList<Location2>

    @Query("SELECT * FROM Location WHERE isSelected ='1'")
    fun getSelectedLocation(): Location2?

    @Query("SELECT * FROM Location WHERE placeId = :placeId")
    fun getLocation(placeId: String?): Location2?

    /** Moves the device location row when it moved more than 1 km. */
    fun updateCurrentPosition(lat: Double, lon: Double)

    /** Writes the alert flags of a stored row when one of them changed. */
    fun updateAlertsIfChanged(location: Location2)

    /** Clears the selection, then inserts (or replaces) the location. */
    fun replaceCurrentLocation(location: Location2)

    /** Disables the device location row; true when the selection moved to "TwcLocation 2". */
    fun resetLocations(): Boolean

    fun insertLocationsIfEmpty(locations: ArrayList<Location2>)

    /** Deletes the row; a removed selection passes to "TwcLocation 2". */
    fun removeLocation(location: Location2)

    /** Makes placeId the only selected row. */
    fun selectLocation(placeId: String)

    /** Stores the device position; (0.0, 0.0) disables the device location row. */
    fun updateCoordinates(lat: Double, lon: Double, extent: Boolean)

    /** The recent news searches, newest first (the RecentSearch table, as RecentSearchDaoImpl reads it). */
    fun getAll(): ArrayList<RecentSearch>

    /** Saves a news search; beyond 3 stored texts the oldest is dropped (RecentSearchDaoImpl.insert). */
    fun save(recentSearch: RecentSearch)
}
