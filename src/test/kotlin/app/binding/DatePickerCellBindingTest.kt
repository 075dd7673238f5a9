/*
 * Checks TextPairBinding on the date strip cell layout. It verifies that a DatePickerItem's day
 * and week texts are shown, that rebinding with a null day clears the old text, and that only
 * variable id 6 is accepted.
 */
package app.binding

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import app.model2.DatePickerItem
import com.nbcuni.telemundostation.houston.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The date strip's cell (date_picker_list_item) as the mapper builds it: TextPairBinding on the inflated row. */
@RunWith(RobolectricTestRunner::class)
class DatePickerCellBindingTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    private fun cell(): TextPairBinding =
        TextPairBinding(LayoutInflater.from(context).inflate(R.layout.date_picker_list_item, null, false), null)

    @Test
    fun cellShowsTheItemsDayAndWeekDay() {
        val binding = cell()
        // setVariable with id 6 and setItem, used below, reach the same item variable.
        binding.setVariable(6, DatePickerItem(week = "MON", day = "14"))
        binding.executePendingBindings()

        assertEquals("14", binding.day.text.toString())
        assertEquals("MON", binding.week.text.toString())
    }

    @Test
    fun missingDayClearsThePreviousRowsText() {
        val binding = cell()
        binding.setItem(DatePickerItem(week = "MON", day = "14"))
        binding.executePendingBindings()
        // Rebinding the same binding, as a recycled row would be, must not leave "14" behind when
        // day is null.
        binding.setItem(DatePickerItem(week = "TUE", day = null))
        binding.executePendingBindings()

        assertEquals("", binding.day.text.toString())
        assertEquals("TUE", binding.week.text.toString())
    }

    @Test
    fun onlyTheItemVariableIsAccepted() {
        val binding = cell()
        // setVariable returns false for an id the binding does not declare, and true for its own
        // id even when the value is null.
        assertEquals(false, binding.setVariable(7, DatePickerItem(week = "MON", day = "14")))
        assertEquals(true, binding.setVariable(6, null))
    }
}
