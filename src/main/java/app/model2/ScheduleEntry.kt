/*
 * Holds a schedule entry's id, title, start and end, duration and chapter values, keyed for JSON,
 * and serializes them through Android Parcels as an ArticleBase subtype. writeToParcel emits the
 * two strings and then five nullable numbers, and ScheduleEntryCreator consumes exactly the same
 * sequence to rebuild the entry, so the two methods must stay in lockstep.
 */
package app.model2

import json.JsonKey

import android.os.Parcel
import android.os.Parcelable

class ScheduleEntry(

        @JsonKey("id")
        val id: String? = null,

        @JsonKey("title")
        val title: String? = null,

        @JsonKey("start")
        val start: Long? = null,

        @JsonKey("end")
        val end: Long? = null,

        @JsonKey("duration")
        val duration: Int? = null,

        @JsonKey("chapter_sid")
        val chapterSid: Long? = null,

        @JsonKey("chapter_pos")
        val chapterPos: Int? = null
) : ArticleBase() {

    /**
     * Parcel has no writes for nullable primitives, so each number goes out as an int flag, 0 for
     * null and 1 for present, followed by the value only when it is present.
     */
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(id)
        out.writeString(title)
        // For example, start = null and end = 1000 put 0, then 1 and the long 1000 into the
        // parcel.
        if (start == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeLong(start)
        }
        if (end == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeLong(end)
        }
        if (duration == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(duration)
        }
        if (chapterSid == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeLong(chapterSid)
        }
        if (chapterPos == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(chapterPos)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScheduleEntry> = ScheduleEntryCreator()
    }

    class ScheduleEntryCreator : Parcelable.Creator<ScheduleEntry> {
        override fun createFromParcel(parcel: Parcel): ScheduleEntry {
            // Each nullable number is preceded by a presence flag (0 = null)
            return ScheduleEntry(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ScheduleEntry?> {
            return arrayOfNulls(size)
        }
    }

}
