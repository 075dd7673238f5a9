package app.listeners

import android.widget.EditText

/**
 * A list narrowed by what is typed in [searchInput]. Its clear control (ActionClickListener kind 1)
 * empties the field and then [clearFilter] shows the whole list again; without a field the click
 * does nothing.
 */
abstract class SearchFilter {
    var searchInput: EditText? = null

    abstract fun clearFilter()
}
