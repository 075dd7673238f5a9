package weather.settings

import android.view.View
import androidx.fragment.app.Fragment
import util.KeyboardUtils

/** The location search field loses focus (back press, closed sheet, cleared search): its keyboard is closed. */
class LocationFocusListener(private val fragment: Fragment) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus && fragment.isAdded) {
            KeyboardUtils.hideKeyboard(view)
        }
    }
}
