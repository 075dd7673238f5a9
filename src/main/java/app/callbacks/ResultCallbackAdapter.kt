package app.callbacks

import androidx.appcompat.widget.SearchView
import app.consent.banner.ConsentFragment

/** Closing the SDK list's search field shows every row again. */
class ResultCallbackAdapter(val fragment: ConsentFragment) : SearchView.OnCloseListener {
    override fun onClose(): Boolean {
        fragment.applyQuery(null)
        return false
    }
}
