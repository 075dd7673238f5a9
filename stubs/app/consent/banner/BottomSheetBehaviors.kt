// Stand-in for Material's BottomSheetBehavior method under the shrunk name the consent banner calls
// (r = setPeekHeight): hands on to the real library.
package app.consent.banner

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

fun <V : View> BottomSheetBehavior<V>.r(peekHeight: Int) {
    setPeekHeight(peekHeight)
}
