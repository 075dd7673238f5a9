package app.location.db

import app.media.RecentSearch

/**
 * The recent search texts (table RecentSearch), as RecentSearchDaoImpl carries it out;
 * NbcRoomDatabase.fastGuideDao() hands it out.
 */
interface RecentSearchDao2 {
    /** Stores [recentSearch], keeping at most three texts. */
    fun insert(recentSearch: RecentSearch)

    /** The stored texts, newest first. */
    fun getAll(): ArrayList<RecentSearch>
}
