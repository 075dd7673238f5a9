package weather.settings

import androidx.recyclerview.widget.DiffUtil
import com.cylara.news.weather.settings.LocationScreenViewModel

/** Location rows are the same row when they hold the same place, and unchanged when the location's fields are equal. */
class SettingsDiffCallback : DiffUtil.ItemCallback<LocationScreenViewModel>() {
    override fun areItemsTheSame(oldItem: LocationScreenViewModel, newItem: LocationScreenViewModel): Boolean =
        oldItem.location.placeId == newItem.location.placeId

    override fun areContentsTheSame(oldItem: LocationScreenViewModel, newItem: LocationScreenViewModel): Boolean =
        oldItem.location == newItem.location && oldItem.isSelected == newItem.isSelected && oldItem.isEditing == newItem.isEditing
}
