package chart

import android.content.Context
import app.model2.Observation
import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * X-axis labels of the hourly chart: the hour of the observation at that x ("3 PM"). The axis runs
 * half a slot before the first entry and a few slots past the last, and those positions, like an
 * hour without a time, get no label.
 */
class HourlyAxisFormatter(
    private val context: Context,
    private val observations: List<Observation>
) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val index = value.toInt()
        if (value < 0f || value != index.toFloat() || index >= observations.size) return ""
        val time = observations[index].time ?: return ""
        val hour = time.hour?.trim()?.trimStart('0').orEmpty()
        if (hour.isEmpty()) return ""
        return listOfNotNull(hour, time.ampm?.trim()?.uppercase(context.resources.configuration.locales[0]))
            .filter { it.isNotEmpty() }
            .joinToString(" ")
    }
}
