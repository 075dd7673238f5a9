/*
 * Keeps a small Room table of recent search texts with their addedWhen times and returns them
 * newest first. insert is the entry point. Inside one transaction it looks the text up, trims the
 * table when the text is new and three or more rows exist, then writes the row. trimToLimit and
 * insertEntry open their own transactions, which nest inside that one, so a failure in either
 * rolls back the whole insert. Statements and queries are acquired per call and released in
 * finally blocks.
 */
package app.location.db

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import app.location.db.CursorUtil
import app.location.db.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement
import app.media.RecentSearch

class RecentSearchDaoImpl(val __db: RoomDatabase) : RecentSearchDao2 {
  val __insertAdapterOfRecentSearch: RecentSearchInsertAdapter
  
  val __recentSearchTrimStatement: RecentSearchTrimStatement
  
  init {
    this.__insertAdapterOfRecentSearch = RecentSearchInsertAdapter(__db)
    RecentSearchDeleteStatement(__db)
    // Shared statement reused by each trimToLimit call; acquire and release must pair so it can be
    // handed out again.
    this.__recentSearchTrimStatement = RecentSearchTrimStatement(__db)
  }
  
  override fun insert(recentSearch: RecentSearch) {
    __db.beginTransaction()
    try {
      // A new text may only be added once the stored entries are trimmed below the limit
      val _tmpExisting: RecentSearch? = findByText(recentSearch.text)
      // Example: rows A, B and C are stored and new text D arrives. The count of 3 triggers a trim
      // down to B and C, the two newest, and D then makes three rows again. A text that is already
      // stored skips the trim.
      if (_tmpExisting == null && count() >= 3) {
        trimToLimit()
      }
      insertEntry(recentSearch)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public fun trimToLimit() {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __recentSearchTrimStatement.acquire()
    var _argIndex: Int = 1
    // The bound LIMIT of 2 is how many of the newest rows survive the trim.
    _stmt.bindLong(_argIndex, 2L)
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __recentSearchTrimStatement.release(_stmt)
    }
  }

  public fun findByText(text: String?): RecentSearch? {
    val _sql: String = "SELECT * FROM RecentSearch WHERE text = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // In SQL, text = NULL never matches, so a null text always finds nothing.
    if (text == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, text)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
    try {
      val _cursorIndexOfText: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "text")
      val _cursorIndexOfAddedWhen: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "addedWhen")
      val _result: RecentSearch?
      if (_cursor.moveToFirst()) {
        val _tmpText: String?
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText)
        }
        val _tmpAddedWhen: Long
        _tmpAddedWhen = _cursor.getLong(_cursorIndexOfAddedWhen)
        // Only the first matching row is read; the !! throws if its text column is NULL.
        _result = RecentSearch(_tmpText!!,_tmpAddedWhen)
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  public fun count(): Int {
    val _sql: String = "SELECT COUNT(*) FROM RecentSearch"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
    try {
      val _result: Int
      // COUNT(*) yields one row even on an empty table, so the 0 fallback only covers a cursor
      // with no rows.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0)
      } else {
        _result = 0
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  public fun insertEntry(recentSearch: RecentSearch) {
    __db.assertNotSuspendingTransaction()
    // When called from insert, this begins a nested transaction that commits only with the outer
    // one.
    __db.beginTransaction()
    try {
      __insertAdapterOfRecentSearch.insert(recentSearch)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun getAll(): ArrayList<RecentSearch> {
    // Newest first; a NULL text in any row makes the !! below throw, so the whole read fails.
    val _sql: String = "SELECT * FROM RecentSearch ORDER BY addedWhen DESC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
    try {
      val _cursorIndexOfText: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "text")
      val _cursorIndexOfAddedWhen: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "addedWhen")
      val _result: ArrayList<RecentSearch> = ArrayList<RecentSearch>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: RecentSearch
        val _tmpText: String?
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText)
        }
        val _tmpAddedWhen: Long
        _tmpAddedWhen = _cursor.getLong(_cursorIndexOfAddedWhen)
        _item = RecentSearch(_tmpText!!,_tmpAddedWhen)
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  class RecentSearchInsertAdapter(database: RoomDatabase) : EntityInsertionAdapter<RecentSearch>(database) {
    /**
     * On a conflict with a unique key the existing row is replaced instead of the insert failing.
     */
    public override fun createQuery(): String = "INSERT OR REPLACE INTO `RecentSearch` (`text`,`addedWhen`) VALUES (?,?)"

    public override fun bind(statement: SupportSQLiteStatement, value: RecentSearch) {
      if (value.text == null) {
        statement.bindNull(1)
      } else {
        statement.bindString(1, value.text)
      }
      statement.bindLong(2, value.addedWhen)
    }
  }

  class RecentSearchDeleteStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    public override fun createQuery(): String = "DELETE FROM RecentSearch WHERE text = ?"
  }

  class RecentSearchTrimStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    /**
     * The subquery picks the ? newest texts by addedWhen, and every row whose text is outside that
     * set is deleted, so rows sharing a kept text also survive.
     */
    public override fun createQuery(): String = "DELETE FROM RecentSearch where text NOT IN (SELECT text from RecentSearch ORDER BY addedWhen DESC LIMIT ?)"
  }
}
