/*
 * Feeds a RecyclerView from a list of DataIndex entries, where each entry's type picks the row
 * layout and its tag becomes the row's state. getItemViewType reads the type back, so creation and
 * binding choose the same holder class. Type 1 gets an AlertTagViewHolder; any other value gets an
 * AlertListViewHolder wired to the click handler. On bind, the holder's existing state object is
 * reused: its tag is swapped, notifyChange is called, and it is assigned to the binding.
 */
package app.alerts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.onboarding.OnBoardingAlertClickHandler
import app.binding.AlertTagListItemBinding
import app.binding.SwitchBinding

class OnboardingAdapter(private val listener: OnBoardingAlertClickHandler) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Plain property with no setter logic, so changing it makes no notify call here.
     */
    var items = arrayListOf<DataIndex>()

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // View type 1 is a tag item, every other type is a list item
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val binding = AlertTagListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            AlertTagViewHolder(binding)
        } else {
            val binding = SwitchBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
            )
            AlertListViewHolder(binding, listener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast below depends on this position's type still matching the holder that
        // onCreateViewHolder made for it.
        if (getItemViewType(position) == 1) {
            (holder as AlertTagViewHolder).apply {
                val data = items[position].tag
                state.selectedTag = data
                state.notifyChange()
                binding.state = state
            }
        } else {
            (holder as AlertListViewHolder).apply {
                val data = items[position].tag
                // Each holder keeps a single state object, so binding a recycled row overwrites
                // the tag left from its previous position.
                item.also {
                    it.selectedTag = data
                    it.notifyChange()
                    binding.state = it
                }
            }
        }
    }
}
