// Stands for Room's androidx.room.util.DBUtil and CursorUtil as the DAOs' generated code calls them
// (Room 2.4 and older, where they were Java classes). From Room 2.5 on they are Kotlin file facades
// that Kotlin code cannot name, so these hand on to the same real Room functions.
package app.location.db

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery

object DBUtil {
    @JvmStatic
    fun query(db: RoomDatabase, sqLiteQuery: SupportSQLiteQuery, maybeCopy: Boolean, signal: CancellationSignal?): Cursor =
        androidx.room.util.query(db, sqLiteQuery, maybeCopy, signal)
}

object CursorUtil {
    @JvmStatic
    fun getColumnIndexOrThrow(c: Cursor, name: String): Int = androidx.room.util.getColumnIndexOrThrow(c, name)
}
