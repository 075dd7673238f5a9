/*
 * Reads and writes the events table of the analytics database in the shape Room generates. Each
 * call first asserts it is not inside a suspending transaction, then does its work in its own
 * transaction, marked successful only after the work returns; the finally block ends it either
 * way, so a throwing statement is rolled back. The three delete statements are shared: each call
 * acquires its statement, binds the id if the statement takes one, and releases it once the
 * transaction has ended. getEvents maps each row back to an EventEntity, turning the data column
 * into an Action through the converters.
 */
package app.analytics;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.urbanairship.analytics.data.AnalyticsDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The events table's DAO, in the form Room generates it: inserts go through EventInsertionAdapter,
 * deletes through EventDeletionAdapter and the shared delete statements, each in a transaction.
 */
public final class EventDao {
    public final AnalyticsDatabase database;
    /**
     * Also used when reading: getEvents turns the data column's JSON text back into an Action
     * through it.
     */
    public final EventConverters converters = new EventConverters();
    private final EventInsertionAdapter insertionAdapter;
    private final EventDeletionAdapter deletionAdapter;
    private final DeleteAllEventsStatement deleteAllStatement;
    private final DeleteBySessionStatement deleteBySessionStatement;
    private final DeleteByEventIdStatement deleteByEventIdStatement;

    public EventDao(AnalyticsDatabase database) {
        this.database = database;
        // The insertion adapter is handed this DAO as well as the database.
        this.insertionAdapter = new EventInsertionAdapter(this, database);
        this.deletionAdapter = new EventDeletionAdapter(database);
        this.deleteAllStatement = new DeleteAllEventsStatement(database);
        this.deleteBySessionStatement = new DeleteBySessionStatement(database);
        this.deleteByEventIdStatement = new DeleteByEventIdStatement(database);
    }

    public void insert(EventEntity event) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // If insert throws, setTransactionSuccessful is skipped and endTransaction in the
            // finally block rolls the insert back.
            insertionAdapter.insert(event);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public int delete(EventEntity event) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The number of rows the adapter removed for this entity, 0 when none matched.
            int count = deletionAdapter.handle(event);
            database.setTransactionSuccessful();
            return count;
        } finally {
            database.endTransaction();
        }
    }

    public void deleteAll() {
        // The delete-all statement takes no argument, and its row count is dropped.
        runDelete(deleteAllStatement, null);
    }

    public int deleteSession(String sessionId) {
        return runDelete(deleteBySessionStatement, sessionId);
    }

    public int deleteEvent(String eventId) {
        return runDelete(deleteByEventIdStatement, eventId);
    }

    private int runDelete(androidx.room.SharedSQLiteStatement shared, String arg) {
        database.assertNotSuspendingTransaction();
        // Acquired before the transaction begins and released only after it ends, so the shared
        // statement goes back even when the delete throws.
        SupportSQLiteStatement statement = shared.acquire();
        // Only the delete-all statement has no placeholder; the other two bind their id to
        // parameter 1, and a null id is bound as SQL NULL.
        if (shared != deleteAllStatement) {
            if (arg == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, arg);
            }
        }
        database.beginTransaction();
        try {
            int count = statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return count;
        } finally {
            database.endTransaction();
            shared.release(statement);
        }
    }

    /** All stored events, oldest first. */
    public List<EventEntity> getEvents() {
        // Zero bind arguments; the pooled query object is released in the finally block.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
            "SELECT type, eventId, time, data, sessionId, eventSize, id FROM events ORDER BY id ASC", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query, null);
        try {
            List<EventEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Column indexes follow the SELECT list: 0 type, 1 eventId, 2 time, 3 data, 4
                // sessionId, 5 eventSize, 6 id. Each nullable column is checked first, so a NULL
                // stays null.
                EventEntity event = new EventEntity(
                    cursor.isNull(0) ? null : cursor.getString(0),
                    cursor.isNull(1) ? null : cursor.getString(1),
                    cursor.isNull(2) ? null : cursor.getString(2),
                    converters.jsonValueFromString(cursor.isNull(3) ? null : cursor.getString(3)),
                    cursor.isNull(4) ? null : cursor.getString(4),
                    cursor.getInt(5));
                // The row id is not a constructor argument, so it is set on the entity after it is
                // built.
                event.id = cursor.getInt(6);
                result.add(event);
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
