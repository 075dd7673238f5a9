/*
 * Holds the four texts of an in-app message card and carries them through a Parcel. writeToParcel
 * writes title, subject, primaryAction and secondaryAction in that order, and CardCreator reads
 * them back in that same order, turning any null into an empty string.
 */
package app.message

import android.os.Parcel
import android.os.Parcelable

/**
 * Firebase inapp message Custom Card that is used to map the inapp message .
 */
internal data class Card(
	val title: String,
	val subject: String,
	val primaryAction: String,
	val secondaryAction: String
) : Parcelable {
	/**
	 * Gives a card whose fields are all empty.
	 */
	constructor() : this("", "", "", "")
	
	private class CardCreator : Parcelable.Creator<Card> {
		override fun createFromParcel(source: Parcel) = Card(
			title = source.readString().orEmpty(),
			subject = source.readString().orEmpty(),
			primaryAction = source.readString().orEmpty(),
			secondaryAction = source.readString().orEmpty()
		)
		
		override fun newArray(size: Int) = arrayOfNulls<Card>(size)
	}
	
	override fun describeContents() = 0
	
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(title)
		parcel.writeString(subject)
		parcel.writeString(primaryAction)
		parcel.writeString(secondaryAction)
	}
	
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Card> = CardCreator()
	}
}
