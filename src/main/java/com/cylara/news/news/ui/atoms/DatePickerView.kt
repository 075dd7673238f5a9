/*
 * Shows a scrollable row of dates in a RecyclerView and keeps one of them highlighted. A tap runs
 * the adapter's click lambda, which reports the date to datePickerListener, moves the highlight
 * and centres the row. selectPosition and setDefaultSelectedPosition set the highlight from code
 * instead. The view's selectedPosition and the adapter's selectedIndex must change together so
 * that the old and new rows can be redrawn. setDatePicker should run before
 * setDefaultSelectedPosition, because the default date is reported only when the list is already
 * filled.
 */
package com.cylara.news.news.ui.atoms

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nbcuni.telemundostation.houston.R
import app.binding.DatePickerItemBinding
import app.binding.RecyclerViewBinding as DatePickerViewBinding
import app.ui.listeners2.DatePickerListener
import app.ui.listeners2.DatePickerScrollTask
import app.article.DatePickerViewModel

@StabilityInferred(parameters = 0)
class DatePickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private val adapter: DatePickerAdapter
    private val binding: DatePickerViewBinding
    private var datePickerViewModels: List<DatePickerViewModel> = listOf()
    var datePickerListener: DatePickerListener? = null

    /**
     * Both start at 0, so the first row is highlighted until a position is set.
     */
    private var defaultSelectedPosition = 0
    private var selectedPosition = defaultSelectedPosition
    /**
     * Holds the last measured item width, which scrollToPosition reuses when the target row has no
     * view yet; it is 0 until a row has been measured.
     */
    private var lastItemWidth = 0

    init {
        val inflater = LayoutInflater.from(context)
        binding = DatePickerViewBinding.inflate(inflater, this, true)
        adapter = DatePickerAdapter(context) { position ->
            if (selectedPosition != position) {
                val item = datePickerViewModels[position].item
                if (item != null) {
                    // false marks a user tap; setDefaultSelectedPosition passes true instead.
                    datePickerListener?.onDateSelected(position, item, false)
                }
                adapter.selectedIndex = position
                // selectedPosition still holds the old row here, so this redraws it without the
                // highlight before the field is updated.
                adapter.notifyItemChanged(selectedPosition)
                adapter.notifyItemChanged(position)
                selectedPosition = position
            }
            scrollToPosition(position)
        }
        with(binding.listView) {
            adapter = this@DatePickerView.adapter
            addOnItemTouchListener(TouchInterceptListener())
        }
    }

    // Scrolls so that the item at the given position sits in the middle of the screen.
    fun scrollToPosition(position: Int) {
        if (position == -1) return
        with(binding) {
            val llm = listView.layoutManager as LinearLayoutManager
            llm.isSmoothScrollbarEnabled = true
            val screenCenterX = listView.rootView.width / 2
            lastItemWidth = listView.findViewHolderForAdapterPosition(position)?.itemView?.measuredWidth ?: lastItemWidth
            // Example: a 1080 px wide root gives a centre of 540, and a 200 px item gets offset
            // 440, so it spans 440 to 640. With no width known yet, the offset is 540 and the item
            // starts at the centre.
            val offset = screenCenterX - lastItemWidth / 2
            llm.scrollToPositionWithOffset(position, offset)
        }
    }


    fun setDatePicker(datePickerViewModels: List<DatePickerViewModel>) {
        // This only replaces the data and keeps selectedPosition, so that index should still fit
        // the new list.
        this.datePickerViewModels = datePickerViewModels
        adapter.viewModels = datePickerViewModels
        adapter.notifyDataSetChanged()
    }

    /**
     * Moves the highlight to [position] and centres it, without telling the listener (the
     * selection is being restored, not picked). -1 (no position) changes nothing.
     */
    fun selectPosition(position: Int) {
        if (position == -1 || position == selectedPosition) return
        val previous = selectedPosition
        selectedPosition = position
        adapter.selectedIndex = position
        adapter.notifyItemChanged(previous)
        adapter.notifyItemChanged(position)
        // The scroll is posted to the list's queue rather than run now, so it happens after this
        // call returns.
        binding.listView.post(DatePickerScrollTask(this, position))
    }

    fun setDefaultSelectedPosition(position: Int) {
        if (position == -1) return
        defaultSelectedPosition = position
        // Unlike selectPosition, no rows are notified here, so the highlight shows on the next
        // bind.
        adapter.selectedIndex = defaultSelectedPosition
        selectedPosition = defaultSelectedPosition
        binding.listView.post(DatePickerScrollTask(this, defaultSelectedPosition))

        // With no dates loaded, the listener gets no call; otherwise the position must be within
        // the list.
        if (datePickerViewModels.isNotEmpty()) {
            datePickerViewModels[defaultSelectedPosition].item?.let { item ->
                datePickerListener?.onDateSelected(defaultSelectedPosition, item, true)
            }
        }
    }

    // Stops the parent from taking over drag gestures on the list.
    class TouchInterceptListener : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            when (e.action) {
                // Asks the parent not to intercept while the finger moves, so a drag stays with
                // the list; returning false leaves normal handling to the RecyclerView.
                MotionEvent.ACTION_MOVE -> rv.parent.requestDisallowInterceptTouchEvent(true)
            }
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }

    class DatePickerAdapter(context: Context, private val onItemClick: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var viewModels: List<DatePickerViewModel>? = null
        var selectedIndex = 0

        private val selectedColor = ContextCompat.getColor(context, R.color.accentColor701)
        private val unselectedColor = ContextCompat.getColor(context, R.color.grey1)

        /**
         * Returns 0 while viewModels is null, so onBindViewHolder, which assumes a non-null list,
         * runs only once data is set.
         */
        override fun getItemCount(): Int = viewModels?.size ?: 0

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewModel = viewModels!![position]
            val isSelected = position == selectedIndex

            (holder as DatePickerViewHolder).binding.apply {
                this.item = viewModel.item
                day.run {
                    // The week label and the day text get the same colour.
                    week.setTextColor(if (isSelected) selectedColor else unselectedColor)
                    setTextColor(if (isSelected) selectedColor else unselectedColor)
                }
                // Applies the binding now, so a recycled row shows its new date at once.
                executePendingBindings()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = DatePickerItemBinding.inflate(inflater, parent, false)
            return DatePickerViewHolder(binding, onItemClick)
        }

        class DatePickerViewHolder(val binding: DatePickerItemBinding, val onItemClick: (Int) -> Unit) : RecyclerView.ViewHolder(binding.root) {
            init {
                // adapterPosition is read at tap time, so it reflects the row's current place in
                // the list.
                binding.root.setOnClickListener { onItemClick(adapterPosition) }
            }
        }
    }
}
