/*
 * Puts a JSON-mapped video stream description into a Parcel and rebuilds it with
 * VideoStreamCreator in the same field order. It is a plain class, not a data class, so it gets no
 * generated equals, hashCode or copy.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import json.JsonKey
import kotlin.jvm.JvmField

class VideoStream(
    @JsonKey("liveStream")
    val liveStream: Boolean? = null,
    @JsonKey("uri")
    val uri: String? = null,
    @JsonKey("url")
    val url: String? = null,
    @JsonKey("duration")
    val duration: Long = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Presence flag, followed by the value only when it is set
        if (liveStream == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The Boolean is stored as an int: the parcel holds 1,1 for true, 1,0 for false and
            // just 0 for null.
            out.writeInt(if (liveStream) 1 else 0)
        }
        out.writeString(uri)
        out.writeString(url)
        // duration is non-null with a default of 0, so it is always written as a long with no
        // presence flag.
        out.writeLong(duration)
    }

    class VideoStreamCreator : Parcelable.Creator<VideoStream> {
        override fun createFromParcel(parcel: Parcel): VideoStream {
            return VideoStream(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<VideoStream?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoStream> = VideoStreamCreator()
    }
}
