/*
 * Shows a navigation menu as a flat list of NavItem rows, with a section layout for items whose
 * isSection is set and a sub-menu layout for the rest. The view type from getItemViewType picks
 * the holder in onCreateViewHolder, and onBindViewHolder binds either kind through the shared
 * MenuViewHolder base. Click handlers are attached once when a holder is created, not on each
 * bind, and list changes are diffed by MenuItemDiffCallback.
 */
package com.cylara.news.news.discover

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.article.NavItem
import app.binding.HeadlineBinding
import app.binding.SingleTextItemBindingBase
import app.callbacks.NavClickListener
import app.callbacks.ViewClickListener2
import feed.ClickRouter
import com.nbcuni.telemundostation.houston.R

class MenuAdapter(private val listener: OnMenuItemClickListener) : ListAdapter<NavItem, RecyclerView.ViewHolder>(MenuItemDiffCallback()) {

    /**
     * Told of section and sub-menu row clicks, with the row's item.
     */
    fun interface OnMenuItemClickListener {
        fun onMenuItemClick(item: NavItem)
    }

    /**
     * Common base, so onBindViewHolder can bind either row kind through one cast.
     */
    abstract class MenuViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: NavItem)
    }

    class MenuItemViewHolder(
        internal val binding: HeadlineBinding,
        internal val listener: OnMenuItemClickListener
    ) : MenuViewHolder(binding.root) {

        /** The adapter showing this row (its list is what a section row expands or collapses). */
        val adapter: MenuAdapter get() = bindingAdapter as MenuAdapter

        init {
            // Reads the row's tag (its item) when the click happens, so it always reports the item
            // bound last. The arrow expands or collapses the row's children.
            binding.root.setOnClickListener(NavClickListener(this, 1))
            binding.image.setOnClickListener(ViewClickListener2(this, ViewClickListener2.UP_NEXT))
        }

        /**
         * executePendingBindings applies the new item at once, so a recycled row never draws its
         * previous item for a frame.
         */
        override fun bind(item: NavItem) {
            binding.setHeadline(item)
            binding.executePendingBindings()
        }
    }

    class SubMenuItemViewHolder(
        private val binding: SingleTextItemBindingBase,
        listener: OnMenuItemClickListener
    ) : MenuViewHolder(binding.root) {

        init {
            // Set once per holder with the adapter's listener, so bind never touches it.
            binding.root.setOnClickListener(ClickRouter(listener, 1))
        }

        override fun bind(item: NavItem) {
            binding.item = item
            binding.executePendingBindings()
        }
    }


    class MenuItemDiffCallback : DiffUtil.ItemCallback<NavItem>() {
        /**
         * Any two sections, or any two sub-menu rows, count as the same item, so a title or link
         * change within a kind is reported as a content change of that row rather than as a move
         * or insert.
         */
        override fun areItemsTheSame(
            oldItem: NavItem,
            newItem: NavItem
        ) = oldItem.isSection == newItem.isSection

        override fun areContentsTheSame(
            oldItem: NavItem,
            newItem: NavItem
        ) = oldItem == newItem
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    // 1 = section item, 2 = sub-menu item
    override fun getItemViewType(position: Int): Int {
        return if (currentList[position].isSection) 1 else 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than 1 gets a sub-menu row.
        return if (viewType == 1)
            MenuItemViewHolder(DataBindingUtil.inflate(inflater, R.layout.layout_menu_item, parent, false), listener)
        else
            SubMenuItemViewHolder(DataBindingUtil.inflate(inflater, R.layout.layout_sub_menu_item, parent, false), listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MenuViewHolder).bind(currentList[position])
    }
}
