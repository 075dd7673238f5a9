package app.location.db

import app.media.Location

/**
 * The config's seeding of the saved locations (table Location): ConfigDataStore counts them, looks
 * the config's default one up by place id, updates it or inserts the first ones.
 * NbcRoomDatabase.locationDao() hands it out; RecentSearchDao_Impl carries it out.
 */
interface RecentSearchDao {
    fun getCount(): Int

    fun findByPlaceId(placeId: String): Location?

    fun update(location: Location)

    fun insertAll(locations: List<Location>)
}
