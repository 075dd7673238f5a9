/*
 * A Room entity for a timed guide item, with its fields mapped onto the MediaItem2 getters,
 * several of them under different meanings: position is chapterPosition, last-updated is
 * chapterSid, expiry is timeStart, and URL is the formatted start time. The index and progress
 * getters read the system clock on each call, so their results change over time. The item is
 * parcelled field by field, and the write order must match the order the Creator reads.
 */
package app.media

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

@Entity(tableName = "FastGuideItem")
data class DefaultFastGuideItemModel(
    @PrimaryKey
    @get:JvmName("id") val id: String,

    @get:JvmName("title") val title: String,
    val timeStart: Long,
    val timeEndInMillis: Long,
    @get:JvmName("duration") val duration: Int,
    val chapterSid: Long,
    val chapterPosition: Int
) : MediaItem2 {
    override fun getId(): String = id
    override fun getTitle(): String = title
    override fun getDuration(): Int = duration

    override fun getPosition(): Int
        = chapterPosition

    override fun getLastUpdated(): Long
        = chapterSid

    // Milliseconds left until the item ends
    override fun getIndex(): Int
        = (timeEndInMillis - System.currentTimeMillis()).toInt()

    /**
     * Whole minutes elapsed since timeStart, truncated, divided by duration; for example 30
     * minutes elapsed with a duration of 60 gives 0.5. Before the start the elapsed time is
     * negative, so the result is negative.
     */
    override fun getProgress(): Float
        = TimeUnit.MILLISECONDS.toMinutes(
            System.currentTimeMillis() - timeStart
        ).toFloat() / duration

    // Start time formatted as "h:mm a"
    override fun getUrl(): String
        {
            // Locale.US keeps the AM/PM marker in English whatever the device locale is, so a
            // start at 14:05 local time formats as "2:05 PM".
            val calendar = Calendar.getInstance(TimeZone.getDefault())
            calendar.timeInMillis = timeStart
            return SimpleDateFormat("h:mm a", Locale.US).format(calendar.time)
        }

    override fun getExpiry(): Long
        = timeStart

    override fun describeContents(): Int = 0

    /**
     * These seven writes set the parcel layout; the constructor arguments in createFromParcel must
     * read the same types in the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeLong(timeStart)
        out.writeLong(timeEndInMillis)
        out.writeInt(duration)
        out.writeLong(chapterSid)
        out.writeInt(chapterPosition)
    }

    class Creator : Parcelable.Creator<DefaultFastGuideItemModel> {
        override fun createFromParcel(parcel: Parcel): DefaultFastGuideItemModel {
            // The positional arguments follow the write order exactly; the !! throws if either
            // string read comes back null.
            return DefaultFastGuideItemModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DefaultFastGuideItemModel?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which is where the Android Parcelable machinery
         * looks for the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DefaultFastGuideItemModel> = Creator()
    }
}
