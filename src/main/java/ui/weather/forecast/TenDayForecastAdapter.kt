/*
 * Lists daily forecasts with at most one day expanded. The adapter keeps the expanded position,
 * and each bind copies it into the model's active flag and stores the model in the root view's
 * tag. A click flips that flag, records the new position and rebinds the old and new rows so the
 * previous day collapses, then reports the expand or collapse to analytics. Diffing matches days
 * by forecast and compares contents by equality.
 */
package ui.weather.forecast

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.analytics2.AnalyticsTracker
import app.binding.TenDayForecastBindingBase as TenDayForecastBinding
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.analytics.adobe.WeatherClickType
import com.cylara.news.weather.forecast.daily.TenDayForecastViewModel

class TenDayForecastAdapter(
    private val analyticsManager: AnalyticsTracker
) : ListAdapter<TenDayForecastViewModel, TenDayForecastAdapter.DayViewHolder>(
    DayDiffCallback()
) {
    // Position of the expanded day, or -1 when none is expanded
    private var expandedPosition = -1

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        val vm = getItem(position)
        // Overwrites any stale active flag, so a recycled or previously expanded model shows
        // collapsed unless it sits at expandedPosition.
        vm.active = expandedPosition == position
        holder.binding.forecastViewModel = vm
        // onClick reads the model back from this tag, so it must be set on every bind.
        holder.binding.root.tag = vm
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = TenDayForecastBinding.inflate(layoutInflater, parent, false)
        return DayViewHolder(binding)
    }

    inner class DayViewHolder(val binding: TenDayForecastBinding) : RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {

        init {
            binding.dayLayout.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            val vm = binding.root.tag as TenDayForecastViewModel
            vm.active = !vm.active
            val oldExpandedPos = expandedPosition
            expandedPosition = if (vm.active) {
                // indexOf returns -1 if the model is no longer in currentList, which leaves
                // nothing expanded.
                currentList.indexOf(vm)
            } else {
                -1
            }
            // NO_POSITION is -1, the same as the adapter's none-expanded value. For example,
            // expanding row 3 while row 1 is open refreshes row 1 and then row 3.
            if (oldExpandedPos != RecyclerView.NO_POSITION) {
                notifyItemChanged(oldExpandedPos)
            }
            if (expandedPosition != RecyclerView.NO_POSITION) {
                notifyItemChanged(expandedPosition)
            }
            val clickType = if (vm.active) {
                WeatherClickType.EXPAND_DAY
            } else {
                WeatherClickType.COLLAPSE_DAY
            }
            analyticsManager.trackAction(
                ActionModule.WEATHER_CLICK,
                clickType.toString()
            )
        }
    }

    class DayDiffCallback : DiffUtil.ItemCallback<TenDayForecastViewModel>() {
        override fun areItemsTheSame(
            oldItem: TenDayForecastViewModel,
            newItem: TenDayForecastViewModel
        ): Boolean {
            return oldItem.getForecast() == newItem.getForecast()
        }

        override fun areContentsTheSame(
            oldItem: TenDayForecastViewModel,
            newItem: TenDayForecastViewModel
        ): Boolean {
            return oldItem == newItem
        }

    }


}
