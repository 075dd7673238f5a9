/*
 * Supplies Room with a shared delete statement whose single placeholder is bound to a session id.
 */
package app.analytics;

import androidx.room.SharedSQLiteStatement;

import com.urbanairship.analytics.data.AnalyticsDatabase;

public final class DeleteBySessionStatement
	extends SharedSQLiteStatement
{
	public DeleteBySessionStatement(AnalyticsDatabase database)
	{
		super(database);
	}

	@Override
	public String createQuery()
	{
		// Unlike eventId, sessionId is not unique, so one call can remove many rows, or none.
		return "DELETE FROM events WHERE sessionId = ?";
	}
}
