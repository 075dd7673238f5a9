/*
 * Adds typed setters to ParamsMap that store the content type, section, sponsor name and template
 * under fixed "nbcuots." keys. Enum-like values are stored by their toString text.
 */
package analytics.adobe

import app.analytics2.ParamsMap
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.Template

open class AnalyticsTagger : ParamsMap() {
	fun setContentType(contentType: ContentType) {
		put("nbcuots.contenttype", contentType.toString(), false)
	}

	fun setSection(section: String) {
		put("nbcuots.section", section, false)
	}

	fun setSponsorName(sponsorName: String) {
		put("nbcuots.sponsorname", sponsorName, false)
	}

	fun setTemplate(template: Template) {
		put("nbcuots.template", template.toString(), false)
	}
}
