/*
 * Adds the chapterSid and chapterPosition integer columns to FastGuideItem for Room's upgrade from
 * schema version 4 to 5. Existing rows receive 0 through each column's DEFAULT.
 */
package com.cylara.news.data.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration4To5 : Migration(4, 5) {
    private val alterTableQuery1: String =
        "ALTER TABLE FastGuideItem ADD COLUMN chapterSid INTEGER NOT NULL DEFAULT 0"

    private val alterTableQuery2: String =
        "ALTER TABLE FastGuideItem ADD COLUMN chapterPosition INTEGER NOT NULL DEFAULT 0 "

    private val setDefaultValueQuery: String = "UPDATE FastGuideItem SET chapterSid= IfNull(chapterSid,'defaultValue'), chapterPosition= IfNull(chapterPosition,'defaultValue')"

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(alterTableQuery1)
        database.execSQL(alterTableQuery2)
        // This update names both new columns, so it has to run after the two ALTER statements.
        database.execSQL(setDefaultValueQuery)
    }
}
