package news.search

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.cylara.news.news.discover.search.SearchViewModel

import databinding.RecentSearchItemsBinding

import app.media.RecentSearch

/**
 * Adapter listing the recent searches.
 */
@StabilityInferred(parameters = 0)
class SearchResultsAdapter(private val searchViewModel: SearchViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<RecentSearch>()

    /**
     * Returns the total number of items in the data set held by the adapter.
     */
    override fun getItemCount() = items.size

    /**
     * onCreateViewHolder only ever returns ResultViewHolder, whatever the viewType, so this cast
     * holds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ResultViewHolder).bindView(searchedText = items[position].text)
    }

    /**
     * Called when RecyclerView needs a new {@link ViewHolder} of the given type to represent
     * an item.
     *
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView attaches item views itself.
        val itemViewBinding: RecentSearchItemsBinding =
            RecentSearchItemsBinding.inflate(
                LayoutInflater.from(parent.context), parent, false,
            )
        return ResultViewHolder(itemViewBinding)
    }

    inner class ResultViewHolder(private val binding: RecentSearchItemsBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindView(searchedText: String) {
            binding.recordText.text = searchedText
            // The listener is reset on every bind and captures the text, not the position, so a
            // recycled row queries its current item.
            binding.layout.setOnClickListener { searchViewModel.setQuery(searchedText) }
        }
    }
}
