/*
 * Passes a click on a date picker row to the holder's onItemClick, using the holder's absolute
 * adapter position at the moment of the click.
 */
package app.ui.listeners2

import android.view.View
import com.cylara.news.news.ui.atoms.DatePickerView

class DatePickerClickListener(private val holder: DatePickerView.DatePickerAdapter.DatePickerViewHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.onItemClick.invoke(holder.absoluteAdapterPosition)
    }
}
