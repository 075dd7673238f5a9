/*
 * A Room entity keyed by the search text, so each distinct text has exactly one row.
 */
package app.media

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class RecentSearch(
    @PrimaryKey val text: String,
    val addedWhen: Long
)
