package app.listeners

import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.fragment2.RadarMapAdapter
import com.cylara.news.analytics.adobe.ActionModule

/**
 * The click on a switch row of a settings list; [kind] names the list. Kind 2 is an overlay row of
 * the radar map settings ([owner] the RadarMapAdapter, [holder] the row): the row's overlay key (its
 * root tag) joins or leaves the adapter's checked overlays as the switch now stands, and the toggle
 * is reported. The map settings screen stores the checked overlays when it closes.
 */
class SwitchClickListener(
    private val kind: Int,
    private val owner: Any,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (kind == 2) {
            val adapter = owner as RadarMapAdapter
            val key = holder.itemView.tag as? String ?: return
            val checked = (v as CompoundButton).isChecked
            if (checked) {
                if (!adapter.checkedOverlays.contains(key)) adapter.checkedOverlays.add(key)
            } else {
                adapter.checkedOverlays.remove(key)
            }
            RadarMapAdapter.reportSelection(
                adapter, v.context, holder.bindingAdapterPosition, "wsi_Overlay", ActionModule.OVERLAY_TOGGLE
            )
        }
    }
}
