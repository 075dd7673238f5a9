/*
 * Renders LocationScreenViewModel rows for the location settings list and turns row taps into
 * LocationsListener callbacks. Whole-list changes (new items, edit mode, a switch-mode selection)
 * rebind every row. Drags instead swap items in place through moveItem, and saveOrder persists the
 * result. During binding, each row model gets the adapter's edit state and, in switch mode, its
 * selection and visible edit controls. Click handling reads the row model back from the root
 * view's tag set during binding.
 */
package com.cylara.news.weather.settings

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.media.Location as Location2
import app.util2.Utils
import com.cylara.news.home.databinding.LayoutLocationsListItemBinding
import com.nbcuni.telemundostation.houston.R
import weather.settings.SettingsDiffCallback

class LocationsAdapter(
    private val listener: LocationsListener,
    private val isSwitchMode: Boolean) :
    ListAdapter<LocationScreenViewModel, RecyclerView.ViewHolder>(SettingsDiffCallback()) {

    interface LocationsListener {
        fun onSaveLocations(locations: ArrayList<Location2>)
        fun onEditModeChanged(isEditing: Boolean)
        /** A row asks for location access: foreground for the device location row, background otherwise. */
        fun onRequestLocation(isCurrentLocation: Boolean)
        fun onDeleteLocation(location: Location2)
        fun onLocationSelected(location: Location2)
    }

    /**
     * Set by a tap in switch mode. While it is null, selection falls back to each location's own
     * isSelected flag.
     */
    private var selectedLocation: Location2? = null
    /** Edit mode: the rows show their delete icons. A change rebinds every row. */
    var isEditing = false
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * moveItem casts this list to MutableList, so a list assigned here must be mutable for
     * dragging to work.
     */
    var items: List<LocationScreenViewModel> = listOf()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return items.size
    }

    /** Moves a dragged row one step (the device location row stays first); [saveOrder] stores the order on drop. */
    fun moveItem(from: Int, to: Int): Boolean {
        // Example: with rows [A(saved), B, C], moveItem(1, 0) returns false, while moveItem(1, 2)
        // gives [A, C, B].
        if (items[from].isSaved() || items[to].isSaved()) return false
        @Suppress("UNCHECKED_CAST")
        java.util.Collections.swap(items as MutableList<LocationScreenViewModel>, from, to)
        notifyItemMoved(from, to)
        return true
    }

    /** Stores the rows' order as their positions. */
    fun saveOrder() {
        // This writes positions into the Location objects themselves. For [A, C, B], A gets 0, C
        // gets 1 and B gets 2.
        listener.onSaveLocations(ArrayList(items.mapIndexed { index, row -> row.location.also { it.position = index } }))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutLocationsListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LocationViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder: LocationViewHolder = holder as LocationViewHolder
        val item = items[position].also {
            it.isEditing = isEditing
            // Entering edit mode clears every row's selection.
            if (it.isEditing) {
                it.isSelected = false
                it.notifyChange()
            }
        }
        viewHolder.binding.also {
            it.viewModel = item
            it.root.tag = item
            if (isSwitchMode) {
                // Example: with no tap yet, a row is selected when its location is flagged
                // selected. After tapping B, only the row whose placeId equals B's is selected. In
                // edit mode, no row is selected.
                item.isSelected = !isEditing && (selectedLocation == null && item.location.isSelected || selectedLocation?.placeId == item.location.placeId)
                item.notifyChange()

                // Toggle edit views
                it.switchLocation.visibility = (if (item.isSaved() && !isEditing) View.VISIBLE else View.GONE)
                // The delete icon shows only on rows whose isSaved() is false, and only while
                // editing, which is the reverse of the switch.
                it.imgInfoDelete.visibility = (if (!item.isSaved() && isEditing) View.VISIBLE else View.GONE)
            }
        }
    }

    /**
     * A single onClick handles three views, telling them apart by view id.
     */
    inner class LocationViewHolder(val binding: LayoutLocationsListItemBinding) :
        RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {

        override fun onClick(view: View) {
            when (view.id) {
                R.id.collapsedView -> {
                    val tag = binding.root.tag as LocationScreenViewModel
                    val isSaved = Utils.isTwcLocationOne(tag.location)
                    // A saved row whose location is disabled turns on edit mode instead of
                    // changing selection.
                    if (isSaved && !tag.location.isEnabled) {
                        listener.onEditModeChanged(true)
                    } else if (isSwitchMode) {
                        // The full rebind clears the previously selected row.
                        selectedLocation = tag.location
                        notifyDataSetChanged()
                    } else if (tag.location.isSelected || isEditing) {
                        // Toggles selection, but a row that is editing always ends up deselected.
                        tag.isSelected = !tag.isSelected && !tag.isEditing
                        tag.notifyChange()
                    } else {
                        // An unselected row outside edit mode hands the choice to the listener.
                        listener.onLocationSelected(tag.location)
                    }
                }

                R.id.location -> {
                    // Edit mode is turned off before the access request is passed on.
                    listener.onEditModeChanged(false)
                    listener.onRequestLocation(Utils.isTwcLocationOne((binding.root.tag as LocationScreenViewModel).location))
                }
                R.id.img_info_delete -> {
                    val tag = binding.root.tag as LocationScreenViewModel
                    listener.onDeleteLocation(tag.location)
                }
            }
        }

        init {
            binding.collapsedView.setOnClickListener(this)
            binding.imgInfoDelete.setOnClickListener(this)
            // The location view reports through this same onClick, so its id reaches the
            // R.id.location branch.
            binding.location.setPermissionListener(this)
        }
    }
}
