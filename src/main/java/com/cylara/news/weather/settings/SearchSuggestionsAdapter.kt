/*
 * Lists location search suggestions and reports a tapped one through SuggestionListener. Assigning
 * suggestions, directly or through submitList, rebinds every row, and a null list shows no rows.
 * Binding stores each Location on the row's root view tag. The click handler reads that tag back,
 * so the tag must be set before any click can be handled.
 */
package com.cylara.news.weather.settings

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.media.Location as Location2
import com.cylara.news.home.databinding.LayoutLocationsSearchSuggestionsItemBinding

class SearchSuggestionsAdapter(
    private val listener: SuggestionListener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface SuggestionListener {
        fun onSuggestionClick(location: Location2)
    }

    /**
     * Each assignment triggers a full rebind, with no diffing.
     */
    var suggestions: List<Location2>? = null
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /** Shows [locations] as the suggestions (null: none). */
    fun submitList(locations: List<Location2>?) {
        suggestions = locations
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so onBindViewHolder runs only once a list is set.
        return suggestions?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutLocationsSearchSuggestionsItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SuggestionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SuggestionViewHolder
        val suggestion = suggestions!![position]
        val binding = viewHolder.binding
        // The row's click listener reads this tag back in onClick.
        binding.root.tag = suggestion
        binding.textView.text = suggestion.getDisplayName()
    }

    inner class SuggestionViewHolder(val binding: LayoutLocationsSearchSuggestionsItemBinding) :
        RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {
        override fun onClick(view: View) {
            val suggestion = view.tag as Location2
            listener.onSuggestionClick(suggestion)
        }

        init {
            // The listener is on the root view, so the view passed to onClick carries the Location
            // tag.
            binding.root.setOnClickListener(this)
        }
    }
}
