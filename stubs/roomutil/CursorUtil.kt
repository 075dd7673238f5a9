// Stand-in for Room's CursorUtil as the generated DAO code names it (a Kotlin file facade in
// Room 2.6 that Kotlin callers cannot name). Hands on to Room's own function.
package roomutil

import android.database.Cursor

object CursorUtil {
    @JvmStatic
    fun getColumnIndexOrThrow(c: Cursor, name: String): Int = androidx.room.util.getColumnIndexOrThrow(c, name)
}
