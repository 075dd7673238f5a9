package app.location.db

import androidx.lifecycle.LiveData
import app.media.Location as Location2

/**
 * Access to the saved weather locations (table Location), as LocationDaoImpl carries it out;
 * NbcRoomDatabase.recentSearchDao() hands it out.
 */
interface LocationDao {
    fun insertLocation(loc: Location2)
    fun insertLocations(locs: ArrayList<Location2>)
    fun observeAllLocations(): LiveData<List<Location2>>
    fun observeActiveLocation(): LiveData<Location2?>
    fun observeFirstLocation(): LiveData<Location2?>
    fun observeSelectedLocation(): LiveData<Location2?>
    fun getCount(): Int
    fun getAllLocations(): ArrayList<Location2>
    fun getSelectedLocation(): Location2?
    fun updateCurrentPosition(lat: Double, lon: Double)
    fun updateAlertsIfChanged(location: Location2)
    fun replaceCurrentLocation(location: Location2)
    fun resetLocations(): Boolean
    fun insertLocationsIfEmpty(locations: ArrayList<Location2>)
    fun removeLocation(location: Location2)
    fun selectLocation(placeId: String)
    fun updateCoordinates(lat: Double, lon: Double, extent: Boolean)
    fun getLocation(placeId: String?): Location2?
}
