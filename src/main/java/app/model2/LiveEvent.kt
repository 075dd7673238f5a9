/*
 * Describes a JSON-mapped live sports event and carries it through an Android Parcel.
 * writeToParcel writes the fields in declaration order, and each nullable Int or object is
 * preceded by a 0/1 presence int. LiveEventCreator reads the fields back in exactly that order, so
 * adding or reordering a field means changing both sides together.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import json.JsonKey
import kotlin.jvm.JvmField

data class LiveEvent(
    @JsonKey("id")
    val id: Int? = null,
    @JsonKey("title")
    val title: String? = null,
    @JsonKey("awayTeam")
    val awayTeam: LiveEventTeam? = null,
    @JsonKey("homeTeam")
    val homeTeam: LiveEventTeam? = null,
    @JsonKey("startTime")
    val startTime: LiveEventTime? = null,
    @JsonKey("endTime")
    val endTime: LiveEventTime? = null,
    @JsonKey("league")
    val league: String,
    @JsonKey("sport")
    val sport: String,
    @JsonKey("url")
    val url: String,
    @JsonKey("pid")
    val pid: String? = null
) : ArticleBase() {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writing the value only after a 1 flag lets the reader tell a null id from a real 0.
        if(id == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(id)
        }
        out.writeString(title)
        if(awayTeam == null) out.writeInt(0) else {
            out.writeInt(1)
            awayTeam.writeToParcel(out, flags)
        }
        if(homeTeam == null) out.writeInt(0) else {
            out.writeInt(1)
            homeTeam.writeToParcel(out, flags)
        }
        if(startTime == null) out.writeInt(0) else {
            out.writeInt(1)
            startTime.writeToParcel(out, flags)
        }
        if(endTime == null) out.writeInt(0) else {
            out.writeInt(1)
            endTime.writeToParcel(out, flags)
        }
        // league, sport and url are declared non-null, and the creator reads them with !!, so
        // createFromParcel throws if a null string sits in these slots.
        out.writeString(league)
        out.writeString(sport)
        out.writeString(url)
        out.writeString(pid)
    }

    class LiveEventCreator : Parcelable.Creator<LiveEvent> {
        /**
         * Constructor arguments are evaluated left to right, so the flag reads and value reads
         * follow the order writeToParcel wrote them in. For example, a null awayTeam takes up one
         * 0 int and no team data.
         */
        override fun createFromParcel(parcel: Parcel): LiveEvent {
            return LiveEvent(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else LiveEventTeam.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else LiveEventTeam.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else LiveEventTime.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) LiveEventTime.CREATOR.createFromParcel(parcel) else null,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LiveEvent?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveEvent> = LiveEventCreator()
    }
}
