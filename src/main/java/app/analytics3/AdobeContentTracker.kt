/*
 * Records content details as fixed-key entries in the inherited params map; every setter passes
 * false as the third argument, while trackAction alone passes true.
 */
package app.analytics3

import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.analytics.adobe.ContentType

class AdobeContentTracker : BaseAdobeTracker() {
    fun setContentId(id: String) {
        this.put("nbcuots.contentid", id, false)
    }

    fun setContentTitle(title: String) {
        this.put("nbcuots.contenttitle", title, false)
    }

    /**
     * The stored value is whatever toString() returns for the given type.
     */
    fun setContentType(type: ContentType) {
        this.put("nbcuots.contenttype", type.toString(), false)
    }

    fun setActionModule(module: ActionModule) {
        this.put("nbcuots.actionmodule", module.toString(), false)
    }

    fun trackAction(name: String) {
        this.put("nbcuots.actionname", name, true)
    }

}
