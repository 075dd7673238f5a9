/*
 * Holds one team's name, logo and score for a live event, filled by Gson and passed as a
 * Parcelable. writeToParcel and the private Parcel constructor use the same order (name, logo,
 * score), which the two must keep in step.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class LiveEventTeam constructor(
    @SerializedName("name") private var name: String,
    @SerializedName("logo") private var logo: String,
    @SerializedName("score") private var score: Int
) : Parcelable {

    fun getName() = name

    fun getLogo() = logo

    fun getScore() = score

    /**
     * The !! assertions throw if a string read back is null; writeToParcel writes non-null name
     * and logo here, since both properties are non-null.
     */
    private constructor(parcel: Parcel) : this(
        name = parcel.readString()!!,
        logo = parcel.readString()!!,
        score = parcel.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(output: Parcel, flags: Int) {
        output.writeString(name)
        output.writeString(logo)
        output.writeInt(score)
    }

    override fun toString() = "LiveEventTeam(name=$name, logo=$logo, score=$score)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveEventTeam) return false

        if (name != other.name) return false
        if (logo != other.logo) return false
        if (score != other.score) return false

        return true
    }

    /**
     * Combines name, logo and score with the factor 31, the same fields equals compares.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + logo.hashCode()
        result = 31 * result + score.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<LiveEventTeam> {
        override fun createFromParcel(parcel: Parcel) = LiveEventTeam(parcel)
        override fun newArray(size: Int) = arrayOfNulls<LiveEventTeam>(size)
    }
}
