/*
 * Handles a tap on a radar layer row when its check is not yet set. The view's tag, written by
 * RadarLayerHolder.bind, becomes selectedLayer, is saved and is reported.
 */
package app.fragment2

import android.view.View
import app.prefs.SettingsStore
import com.cylara.news.analytics.adobe.ActionModule

class LayerRowClickListener(

    private val holder: RadarMapAdapter.RadarLayerHolder,
    private val outer: RadarMapAdapter,
    private val preferenceStorage: SettingsStore

    ) : View.OnClickListener {

    override fun onClick(v: View) {

        holder.binding.checkedText.let {

            // Tapping an already checked row saves and reports nothing.
            if (!it.isChecked) {
                val tag = v.tag as String
                outer.selectedLayer = tag
                preferenceStorage.setLaunchVersion(tag)
                val context = v.context
                RadarMapAdapter.reportSelection(outer, context, holder.layoutPosition, "wsi_Layer", ActionModule.BOTTOM_RADAR_LAYER)
            }


        }
    }
}
