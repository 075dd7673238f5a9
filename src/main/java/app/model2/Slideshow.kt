/*
 * Holds a FilterApplier's list of Slide objects, keyed slides in JSON, and parcels that list after
 * the superclass's own data.
 */
package app.model2

import json.JsonKey

import android.os.Parcel
import android.os.Parcelable

class Slideshow : FilterApplier {

    @JsonKey("slides")
    var slides: ArrayList<Slide>? = null
        private set

    internal constructor() : super()

    /**
     * The superclass constructor reads its part of the parcel first, mirroring writeToParcel, so
     * the typed list read here starts where the base data ends; after this constructor, slides is
     * never null.
     */
    internal constructor(parcel: Parcel) : super(parcel) {
        val list = ArrayList<Slide>()
        parcel.readTypedList(list, Slide.CREATOR)
        slides = list
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, i: Int) {
        super.writeToParcel(parcel, i)
        parcel.writeTypedList(slides)
    }

    companion object {
        @JvmField
        val CREATOR: SlideshowCreator = SlideshowCreator()
    }

    class SlideshowCreator : Parcelable.Creator<Slideshow> {
        override fun createFromParcel(parcel: Parcel): Slideshow {
            return Slideshow(parcel)
        }

        override fun newArray(size: Int): Array<Slideshow?> {
            return arrayOfNulls(size)
        }
    }

}
