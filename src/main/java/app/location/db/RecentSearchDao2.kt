package app.location.db

import androidx.room.Dao
import androidx.room.Query
import app.media.RecentSearch

/**
 * The recent news searches (RecentSearch table), at most 3 kept; RecentSearchDaoImpl is the
 * implementation Room would generate.
 */
@Dao
interface RecentSearchDao2 {
    /** Saves the search; a new text beyond 3 stored ones drops the oldest. */
    fun insert(recentSearch: RecentSearch)

    @Query("SELECT * FROM RecentSearch ORDER BY addedWhen DESC")
    fun getAll(): ArrayList<RecentSearch>
}
