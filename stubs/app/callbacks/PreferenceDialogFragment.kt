// Stand-in for the consent SDK's topic-preference dialog (the SDK is not served): a plain dialog
// fragment that reports how it was closed to its result listener.
package app.callbacks

import androidx.fragment.app.DialogFragment

open class PreferenceDialogFragment : DialogFragment() {

    /** Told the code of the way the dialog was left (6: closed). */
    fun interface ResultListener {
        fun onResult(code: Int)
    }

    var resultListener: ResultListener? = null
}
