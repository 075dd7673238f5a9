/*
 * Supplies Room with a shared delete statement whose single placeholder is bound to an event id.
 */
package app.analytics;

import androidx.room.SharedSQLiteStatement;

import com.urbanairship.analytics.data.AnalyticsDatabase;

public final class DeleteByEventIdStatement
	extends SharedSQLiteStatement
{
	public DeleteByEventIdStatement(AnalyticsDatabase database)
	{
		super(database);
	}

	@Override
	public String createQuery()
	{
		// Because eventId carries a unique index, at most one row is removed.
		return "DELETE FROM events WHERE eventId = ?";
	}
}
