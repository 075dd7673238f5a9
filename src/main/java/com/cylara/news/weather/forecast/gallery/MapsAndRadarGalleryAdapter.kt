/*
 * Shows a submitted slide list as a strip of rows. ListAdapter diffs each new list against the old
 * one with SlideDiffCallback, rebinds only the rows that changed, and reads slides through
 * getItem. Each holder finds its views once, and binding only swaps the image and caption. The
 * holder's click listener looks up its position at tap time, so it stays right after rows move.
 */
package com.cylara.news.weather.forecast.gallery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsTracker
import app.binding.adapters.BindingAdapters
import app.model2.Slide
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.news.ui.atoms.ThumbnailView
import com.nbcuni.telemundostation.houston.R

/**
 * The "maps & radar" strip of the forecast sheet: one thumbnail with its caption per slide of the
 * weather gallery. A tap is tracked and handed to [listener] with the slide's position, which opens
 * the gallery at that slide.
 */
class MapsAndRadarGalleryAdapter(
    private val analyticsManager: AnalyticsTracker,
    private val listener: GalleryListener
) : ListAdapter<Slide, MapsAndRadarGalleryAdapter.SlideViewHolder>(SlideDiffCallback()) {

    interface GalleryListener {
        fun onGalleryItemClicked(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlideViewHolder =
        SlideViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_maps_radar_gallery_item, parent, false)
        )

    override fun onBindViewHolder(holder: SlideViewHolder, position: Int) {
        val slide = getItem(position)
        // Falls back to the slide's full image when it has no thumbnail URL.
        BindingAdapters.setImageUrl(holder.thumbnail, slide.thumbnailUrl ?: slide.url)
        // A null caption is cleared, so a recycled row never keeps an older caption.
        holder.caption.text = slide.caption ?: ""
    }

    inner class SlideViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ThumbnailView = view.findViewById(R.id.maps_radar_thumbnail)
        val caption: TextView = view.findViewById(R.id.maps_radar_caption)

        init {
            view.setOnClickListener {
                val position = bindingAdapterPosition
                // NO_POSITION means the row is leaving the list or waiting for layout, so the tap
                // is dropped without being tracked.
                if (position != RecyclerView.NO_POSITION) {
                    analyticsManager.trackAction(ActionModule.WEATHER_CLICK, "maps & radar")
                    listener.onGalleryItemClicked(position)
                }
            }
        }
    }

    class SlideDiffCallback : DiffUtil.ItemCallback<Slide>() {
        /**
         * Matching ids mark the same slide, and DiffUtil then uses equality to decide whether to
         * rebind it.
         */
        override fun areItemsTheSame(oldItem: Slide, newItem: Slide): Boolean = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Slide, newItem: Slide): Boolean = oldItem == newItem
    }
}
