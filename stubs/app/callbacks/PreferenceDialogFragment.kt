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

    /** The colours of the dialog's title and description (e.g. "#000000"). */
    @JvmField var titleTextColor: String? = null
    @JvmField var descTextColor: String? = null
}
