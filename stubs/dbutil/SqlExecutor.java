// Stand-in for the short-named SQL helper the database migrations call (execute a statement on a
// SupportSQLiteDatabase). Hands on to the SQLite wrapper.
package dbutil;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class SqlExecutor {
    private SqlExecutor() {}

    public static void execute(SupportSQLiteDatabase database, String sql) {
        database.execSQL(sql);
    }
}
