/*
 * Passes each drag step to the adapter's moveItem and remembers whether any step moved a row; when
 * the drag ends, clearView saves the order once. Swipe directions are zero, so onSwiped is never
 * used.
 */
package weather.settings

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.weather.settings.LocationsAdapter

/** Long-press drag of the saved location rows up and down; the new order is stored when the row is dropped. */
class ReorderTouchCallback(private val adapter: LocationsAdapter) :
    ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

    private var moved = false

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val done = adapter.moveItem(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        // Stays true once any step moved, even if later steps fail.
        moved = moved || done
        return done
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (moved) {
            // Reset before saving, so the next drag starts clean.
            moved = false
            adapter.saveOrder()
        }
    }
}
