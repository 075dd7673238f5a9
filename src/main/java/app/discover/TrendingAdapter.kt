/*
 * Binds Hamburger entries to text-only cards in a Flexbox layout and reports the tapped entry
 * through onItemClick. Each view's tag holds its Hamburger, and the click handler reads it back.
 */
package app.discover

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import app.binding.TextOnlyBinding as TrendingCardItemBinding
import app.config.Hamburger

internal class TrendingAdapter(
    private val items: ArrayList<Hamburger>?,
    private val onItemClick: (String?, String?) -> Unit
) :
    RecyclerView.Adapter<TrendingAdapter.TrendingViewHolder?>() {

    /**
     * A null list shows as empty.
     */
    override fun getItemCount() = items?.size ?: 0

    override fun onBindViewHolder(holder: TrendingViewHolder, position: Int) {
        val hamburger = items?.get(position)
        val v = holder.binding.titleView
        // The tag is reset on every bind so a recycled view reports its current item.
        v.tag = hamburger
        v.text = hamburger?.title
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrendingViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = TrendingCardItemBinding.inflate(layoutInflater, parent, false)
        return TrendingViewHolder(binding)
    }

    internal inner class TrendingViewHolder(val binding: TrendingCardItemBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            binding.titleView.setOnClickListener(this)
            // The params come from the parent's layout manager at inflate time, so the parent
            // RecyclerView must use FlexboxLayoutManager or this cast throws ClassCastException.
            val titleLayoutParams = binding.titleView.layoutParams as FlexboxLayoutManager.LayoutParams
            // A flexGrow of 1 lets each title share the leftover space on its flex line.
            titleLayoutParams.flexGrow = 1f
            binding.titleView.layoutParams = titleLayoutParams
        }

        override fun onClick(v: View) {
            // A view with no Hamburger tag is ignored. Otherwise an empty uri with url "a" reports
            // "a".
            val hamburger = v.tag as? Hamburger?: return
            // Falls back to the url when the uri is missing or empty
            onItemClick(hamburger.title, if (hamburger.uri.isNullOrEmpty()) hamburger.url else hamburger.uri)
        }
    }

}
