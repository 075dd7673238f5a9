package weather.settings

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import util.KeyboardUtils

/**
 * The location search field's keyboard action: search/done closes the keyboard (the text is searched as it is
 * typed) and leaves the suggestions on screen.
 */
class LocationEditorActionListener(private val fragment: Fragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        val isEnter = event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || isEnter) {
            if (fragment.isAdded) KeyboardUtils.hideKeyboard(view)
            return true
        }
        return false
    }
}
