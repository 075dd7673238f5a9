// Stand-in for Airship's AnalyticsDatabase (com.urbanairship.android:urbanairship-core is not
// served): the Room database that holds the analytics "events" table. The app's own statements
// and adapters (app.analytics.*) are built on it; a concrete database is made by Room.
package com.urbanairship.analytics.data;

import androidx.room.RoomDatabase;

public abstract class AnalyticsDatabase extends RoomDatabase {
}
