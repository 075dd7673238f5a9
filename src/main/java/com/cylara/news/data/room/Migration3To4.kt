/*
 * Creates the FastGuideItem table, keyed by id, as Room's upgrade step from schema version 3 to 4.
 */
package com.cylara.news.data.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration3To4 : Migration(3, 4) {
    /**
     * IF NOT EXISTS lets this step run without error when the table is already present.
     */
    private val createFgiQuery: String =
        "CREATE TABLE IF NOT EXISTS FastGuideItem(" +
                "duration INTEGER NOT NULL," +
                "title TEXT NOT NULL," +
                "timeStart INTEGER NOT NULL," +
                "timeEndInMillis INTEGER NOT NULL," +
                "id TEXT NOT NULL," +
                "PRIMARY KEY(id)" +
                ")"

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(createFgiQuery)

    }
}
