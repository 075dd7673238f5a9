// Stand-in for the consent SDK's purpose-filter list adapter (OneTrust native SDK UI, not served by
// the registry): one check box per purpose group ("CustomGroupId", "GroupName"), checked when the
// group is in the selection it starts from; checking adds the group to the selection (id to name),
// unchecking removes it, and each change is reported to the sheet (result code 0: the selection
// changed, the sheet stays open). The theme's filter-on colour tints the boxes and its filter item
// title colour colours their texts.
package app.ui.callbacks

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration
import org.json.JSONArray
import theme.ThemeConfig

class FilterAdapter(
    val groups: JSONArray,
    selected: Map<String, String>?,
    val uiConfig: ThemeConfig?,
    val otConfiguration: OTConfiguration?,
    val listener: FilterListener,
) : RecyclerView.Adapter<FilterAdapter.Row>() {

    /** The sheet that shows the list. */
    interface FilterListener : listener.ResultListener

    private val selection = LinkedHashMap<String, String>(selected ?: emptyMap())

    class Row(val box: CheckBox) : RecyclerView.ViewHolder(box)

    /** The groups checked now, by id (their names as values). */
    fun getSelected(): Map<String, String> = LinkedHashMap(selection)

    override fun getItemCount() = groups.length()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Row(CheckBox(parent.context))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val group = groups.getJSONObject(position)
        val id = group.optString("CustomGroupId")
        val name = group.optString("GroupName", id)
        holder.box.setOnCheckedChangeListener(null)
        holder.box.text = name
        holder.box.isChecked = selection.containsKey(id)
        uiConfig?.filterOnColor?.takeIf { it.isNotEmpty() }?.let { holder.box.buttonTintList = ColorStateList.valueOf(Color.parseColor(it)) }
        uiConfig?.filterItemTitle?.textColor?.takeIf { it.isNotEmpty() }?.let { holder.box.setTextColor(Color.parseColor(it)) }
        holder.box.setOnCheckedChangeListener { _, checked ->
            if (checked) selection[id] = name else selection.remove(id)
            listener.onViewClicked(0)
        }
    }
}
