/*
 * A Room entity for a tag. label and summary are marked @Ignore, so they exist only in memory and
 * are not stored. Equality and hashing use only id, name and enabled.
 */
package app.media

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity
data class Tag constructor(
    @PrimaryKey
    var id : Int = 0,
    var name: String? = null,
    var enabled : Boolean = false,
    var isUserPreferenceEnable: Boolean = false,
    @Ignore var label: String? = null,
    @Ignore var summary: String? = null) {

    /**
     * Tags that differ only in isUserPreferenceEnable, label or summary count as equal, which
     * matches the fields used in hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Tag) return false

        if (other.id != id) return false
        if (other.enabled != enabled) return false
        if (other.name != name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        // A null name adds 0, so hashing a Tag with no name does not fail.
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + if (enabled) 1 else 0
        return result
    }

    override fun toString(): String {
        return "Tag{name='$name', id='$id', isUserPreferenceEnable='$isUserPreferenceEnable', enabled=$enabled}"
    }
}
