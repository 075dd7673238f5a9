// Stands for AndroidX RecyclerView's DividerItemDecoration under the name the up-next list uses;
// the real library decoration draws the dividers.
package app.decor

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

open class ListDividerDecoration(context: Context, orientation: Int) : DividerItemDecoration(context, orientation)
