/*
 * A single click listener whose action depends on type, with target cast to the class that type
 * expects. Type 0 toggles a password field between hidden and shown and keeps the cursor where it
 * was. Type 1 forwards to a share listener. Type 2 maps the clicked option to a graph type. Type 3
 * and every other value dismiss a dialog fragment. A target that does not match its type throws
 * ClassCastException.
 */
package app.listeners

import android.text.method.PasswordTransformationMethod
import android.view.View

class ViewClickListener(
    val target: Any,
    val type: Int
) : View.OnClickListener {
    
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val view = target as PasswordFieldHolder
                val editText = view.editText
                
                if (editText != null) {
                    // The cursor position is read before the transformation is swapped and
                    // restored after it.
                    val selectionEnd = editText.selectionEnd
                    // An active PasswordTransformationMethod means the text is hidden, so clearing
                    // it shows the text; otherwise the text is hidden again.
                    if (editText.transformationMethod is PasswordTransformationMethod) {
                        editText.transformationMethod = null
                    } else {
                        editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    
                    // selectionEnd is -1 when there is no selection, so restoring is skipped.
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd)
                    }
                    // refresh runs only when an edit text exists.
                    view.refresh()
                }
            }
            1 -> {
                val view = target as com.cylara.news.videoplayer.view.PlayerControlView
                view.shareListener?.onShareButtonClicked()
            }
            2 -> {
                val view = target as com.cylara.news.weather.forecast.hourly.GraphTypeSelectionView
                val graphType = view.binding!!.let { binding ->
                    when (v!!.id) {
                        binding.thirdOption.id -> com.cylara.news.weather.forecast.hourly.NbcChartView.GraphType.TEMP_PRECIP
                        binding.firstOption.id -> com.cylara.news.weather.forecast.hourly.NbcChartView.GraphType.TEMP_FEELS_LIKE
                        binding.secondOption.id -> com.cylara.news.weather.forecast.hourly.NbcChartView.GraphType.TEMP_HUMIDITY
                        binding.fourthOption.id -> com.cylara.news.weather.forecast.hourly.NbcChartView.GraphType.WIND
                        else -> com.cylara.news.weather.forecast.hourly.NbcChartView.GraphType.TEMP_PRECIP
                    }
                }
                view.graphTypeListener?.onGraphTypeClicked(graphType)
            }
            3 -> {
                val fragment = target as com.cylara.news.weather.settings.AddLocationFragment
                fragment.dismiss()
            }
            else -> {
                val fragment = target as com.cylara.news.weather.settings.MessageDialogFragment
                fragment.dismiss()
            }
        }
    }
}
