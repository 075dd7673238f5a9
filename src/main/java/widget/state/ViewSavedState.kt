/*
 * Carries a view's selected index and item count through state saving. Both are written after the
 * superclass state and read back in the same order by the Parcel constructor, which CREATOR calls.
 */
package widget.state

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class ViewSavedState : View.BaseSavedState {

    var itemCount: Int = 0

    constructor(superState: Parcelable?) : super(superState)

    /**
     * The read order must match writeToParcel, selectedIndex then itemCount; swapping either side
     * would exchange the two values on restore.
     */
    constructor(state: Parcel) : super(state) {
        selectedIndex = state.readInt()
        itemCount = state.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeInt(selectedIndex)
        out.writeInt(itemCount)
    }

    var selectedIndex: Int = 0

    companion object {
        @JvmField
        val CREATOR = ViewSavedStateCreator()
    }

    class ViewSavedStateCreator : Parcelable.Creator<ViewSavedState> {
        override fun createFromParcel(parcel: Parcel): ViewSavedState {
            return ViewSavedState(parcel)
        }

        override fun newArray(size: Int): Array<ViewSavedState?> = arrayOfNulls(size)
    }
}
