/*
 * A Runnable that scrolls the given DatePickerView to the position fixed at construction.
 */
package app.ui.listeners2

import com.cylara.news.news.ui.atoms.DatePickerView

class DatePickerScrollTask(private val picker: DatePickerView, private val position: Int) :
    Runnable {

    override fun run() {
        picker.scrollToPosition(position)
    }
}
