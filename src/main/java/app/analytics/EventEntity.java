/*
 * Holds one analytics event as a row of the events table, where eventId is unique. create builds
 * the stored form from an event: a JSON envelope of type, event_id, time and data, with the
 * session id added into data. The envelope is parsed into data, and its UTF-8 length becomes
 * eventSize. Equality and hashing cover every column except the row key.
 */
package app.analytics;

import androidx.annotation.RestrictTo;

import java.nio.charset.StandardCharsets;

import events.AnalyticsEvent;
import json.Action;
import json.JsonMap;

@RestrictTo(value = RestrictTo.Scope.LIBRARY_GROUP)
@androidx.room.Entity(
	tableName = "events",
	indices = {
		@androidx.room.Index(unique = true, value = {"eventId"})
	}
)
public final class EventEntity
{
	// The row's autoincrement key: 0 until the entity is read back from the table.
	@androidx.room.PrimaryKey(autoGenerate = true)
	public int id;

	public final String type;

	// Unique across the table, so inserting another entity with the same eventId replaces the
	// existing row.
	public final String eventId;

	public final String time;

	public final Action data;

	public final String sessionId;

	// Byte count of the UTF-8 envelope text built in create, not its character count; an envelope
	// holding "é" counts that letter as 2.
	public final int eventSize;

	public EventEntity(String type,
		String eventId,
		String time,
		Action data,
		String sessionId,
		int eventSize)
	{
		this.type = type;
		this.eventId = eventId;
		this.time = time;
		this.data = data;
		this.sessionId = sessionId;
		this.eventSize = eventSize;
	}

	// The event's own data is copied into a new map with session_id added. That map is nested
	// under data, beside type, event_id and time, and the serialized envelope is then parsed and
	// measured.
	public static EventEntity create(@androidx.annotation.NonNull AnalyticsEvent event, @androidx.annotation.NonNull String sessionId)
	{
		JsonMap data = event.getEventData();
		JsonMap.Builder builder = new JsonMap.Builder();
		builder.putAll(data);
		builder.putString("session_id", sessionId);

		data = builder.build();
		JsonMap.Builder rootEvent = new JsonMap.Builder();
		rootEvent.putString("type", event.getType());
		rootEvent.putString("event_id", event.eventId);
		rootEvent.putString("time", event.time);
		rootEvent.put("data", data);

		// One string is both parsed into the stored value and measured, so eventSize is taken from
		// exactly the text that was parsed.
		String eventJson = rootEvent.build().toString();
		Action eventData = Action.parseString(eventJson);
		byte[] bytes = eventJson.getBytes(StandardCharsets.UTF_8);
		return new EventEntity(event.getType(), event.eventId, event.time, eventData, sessionId, bytes.length);
	}

	// Compares every column except id, so a freshly created entity, with id 0, equals the same row
	// read back with its assigned key.
	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;

		if (o == null || EventEntity.class != o.getClass())
			return false;

		final EventEntity that = (EventEntity) o;

		if (eventSize != that.eventSize)
			return false;

		if (!androidx.core.util.ObjectsCompat.equals(type, that.type))
			return false;

		if (!androidx.core.util.ObjectsCompat.equals(eventId, that.eventId))
			return false;

		if (!androidx.core.util.ObjectsCompat.equals(time, that.time))
			return false;

		if (!androidx.core.util.ObjectsCompat.equals(data, that.data))
			return false;

		return androidx.core.util.ObjectsCompat.equals(sessionId, that.sessionId);
	}

	@Override
	public int hashCode()
	{
		// Leaves id out, as equals does, so entities that are equal also have equal hashes.
		return androidx.core.util.ObjectsCompat.hash(0, type, eventId, time, data, sessionId, eventSize);
	}

	@Override
	@androidx.room.Ignore
	public String toString()
	{
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("EventEntity{id=");
		stringBuilder.append(0);
		stringBuilder.append(", type='");
		stringBuilder.append(type);
		stringBuilder.append('\'');
		stringBuilder.append(", eventId='");
		stringBuilder.append(eventId);
		stringBuilder.append('\'');
		stringBuilder.append(", time=");
		stringBuilder.append(time);
		stringBuilder.append(", data='");
		// data must be non-null here, since its toString is called directly.
		stringBuilder.append(data.toString());
		stringBuilder.append('\'');
		stringBuilder.append(", sessionId='");
		stringBuilder.append(sessionId);
		stringBuilder.append('\'');
		stringBuilder.append(", eventSize=");
		stringBuilder.append(eventSize);
		stringBuilder.append('}');
		return stringBuilder.toString();
	}

	// Pairs an event type with a parsed payload; the constructor stores its data argument under
	// the name payload.
	public static final class EventEntityData {
		public final String type;

		public final Action payload;

		public EventEntityData(String type, Action data) {
			this.type = type;
			this.payload = data;
		}
	}
}
