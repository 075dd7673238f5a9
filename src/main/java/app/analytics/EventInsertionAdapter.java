/*
 * Lets Room write EventEntity rows into the events table. It binds each column in order and turns
 * data into text through the owning DAO's converters.
 */
package app.analytics;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.urbanairship.analytics.data.AnalyticsDatabase;

public final class EventInsertionAdapter
	extends EntityInsertionAdapter<EventEntity>
{
	/**
	 * Kept only so that bind can reach the owner's converters when storing data.
	 */
	public final EventDao owner;

	public EventInsertionAdapter(EventDao parent, AnalyticsDatabase database)
	{
		super(database);
		this.owner = parent;
	}

	@Override
	public String createQuery()
	{
		// nullif(?, 0) turns a bound 0 into NULL, so SQLite assigns a fresh key. OR REPLACE means
		// that a row whose eventId clashes with the unique index is deleted and replaced.
		return "INSERT OR REPLACE INTO `events` (`id`,`type`,`eventId`,`time`,`data`,`sessionId`,`eventSize`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
	}

	@Override
	public void bind(SupportSQLiteStatement statement, EventEntity value)
	{
		// Always 0, so each insert gets a new autoincrement key instead of reusing value.id.
		statement.bindLong(1, 0);
		if (value.type == null)
			statement.bindNull(2);
		else
			statement.bindString(2, value.type);

		if (value.eventId == null)
			statement.bindNull(3);
		else
			statement.bindString(3, value.eventId);

		if (value.time == null)
			statement.bindNull(4);
		else
			statement.bindString(4, value.time);

		// data is stored as the converter's text; a null result is stored as NULL.
		final String _tmp = owner.converters.jsonValueToString(value.data);
		if (_tmp == null)
			statement.bindNull(5);
		else
			statement.bindString(5, _tmp);

		if (value.sessionId == null)
			statement.bindNull(6);
		else
			statement.bindString(6, value.sessionId);

		statement.bindLong(7, ((long) value.eventSize));
	}
}
