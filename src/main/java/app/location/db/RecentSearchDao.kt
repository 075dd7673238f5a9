package app.location.db

import app.media.DefaultFastGuideItemModel as FastGuideItem
import app.media.Location
import kotlinx.coroutines.flow.Flow

/**
 * The config's seeding of the saved locations (table Location): ConfigDataStore counts them, looks
 * the config's default one up by place id, updates it or inserts the first ones.
 * WatchScheduleDaemon keeps the FAST guide schedule (table FastGuideItem) through the same getter.
 * NbcRoomDatabase.locationDao() hands it out; RecentSearchDao_Impl carries it out.
 */
interface RecentSearchDao {
    fun getCount(): Int

    fun findByPlaceId(placeId: String): Location?

    fun update(location: Location)

    fun insertAll(locations: List<Location>)

    /** Stores the fetched schedule, replacing items with the same id. */
    fun insertAll(items: Collection<FastGuideItem>)

    /** Marks the schedule as updated at [now], so its observers read it again. */
    fun updateTimestamp(now: Long)

    /** Removes the items that have already ended. */
    fun deleteExpired()

    /** The items still running or to come after [now], in start order. */
    fun observeFastGuides(now: Long): Flow<List<FastGuideItem>>
}
