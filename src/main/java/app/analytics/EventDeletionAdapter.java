package app.analytics;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.urbanairship.analytics.data.AnalyticsDatabase;

public final class EventDeletionAdapter
	extends EntityDeletionOrUpdateAdapter<EventEntity>
{
	public EventDeletionAdapter(AnalyticsDatabase database)
	{
		super(database);
	}

	@Override
	public String createQuery()
	{
		return "DELETE FROM `events` WHERE `id` = ?";
	}

	@Override
	public void bind(SupportSQLiteStatement statement, EventEntity value)
	{
		// Binds only the key, so an entity never read back from the table, whose id is still 0,
		// matches no row and deletes nothing.
		statement.bindLong(1, value.id);
	}
}
