package app.ui.callbacks

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.fragment2.LayerListAdapter
import com.cylara.news.analytics.adobe.ActionModule

/**
 * A click on a row held by [holder] in the list of [target]. Kind 1 is a layer row of
 * [LayerListAdapter]: the layer named by the row's tag (set when the row is bound) becomes the
 * selected layer, is stored as the weather screen's radar layer (the radar screen's preference
 * listener then shows it) and is reported as a top radar layer pick. A click on the row already
 * selected changes nothing.
 */
class HolderClickListener(
    val target: Any,
    val holder: RecyclerView.ViewHolder,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            1 -> {
                val adapter = target as LayerListAdapter
                val layerName = v.tag as? String ?: return
                if (adapter.selectedLayer == layerName) return
                adapter.selectedLayer = layerName
                adapter.preferenceStorage.setLaunchVersion(layerName)
                adapter.analyticsManager.trackAction(ActionModule.TOP_RADAR_LAYER, layerName)
                adapter.notifyDataSetChanged()
            }
        }
    }
}
