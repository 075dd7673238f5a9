package app.ui.listeners2

import app.model2.DatePickerItem

/** Told when a day of the date strip is picked: [index] in the strip, the [item], and whether it was the default pick rather than a tap. */
interface DatePickerListener {
    fun onDateSelected(index: Int, item: DatePickerItem, swipped: Boolean)
}
