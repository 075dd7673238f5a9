/*
 * Base for Adobe trackers; adds the template's toString() text under a fixed key.
 */
package app.analytics3

import app.analytics2.ParamsMap
import com.cylara.news.analytics.adobe.Template

abstract class BaseAdobeTracker : ParamsMap() {
    fun trackTemplate(template: Template) {
        this.put("nbcuots.template", template.toString(), false)
    }

}
