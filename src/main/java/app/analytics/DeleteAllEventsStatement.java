/*
 * Supplies Room with a reusable, parameterless statement that deletes every row of the events
 * table at once.
 */
package app.analytics;

import androidx.room.SharedSQLiteStatement;

import com.urbanairship.analytics.data.AnalyticsDatabase;

public final class DeleteAllEventsStatement
	extends SharedSQLiteStatement
{
	public DeleteAllEventsStatement(AnalyticsDatabase database)
	{
		super(database);
	}

	@Override
	public String createQuery()
	{
		return "DELETE FROM events";
	}
}
