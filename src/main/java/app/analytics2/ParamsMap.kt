/*
 * Stores string parameters by key, optionally lowercased in the default locale; a repeated key
 * overwrites.
 */
package app.analytics2

import java.util.Locale

abstract class ParamsMap {
	val params: MutableMap<String, String?> = HashMap()
	
	fun put(key: String, value: String?, lowerCase: Boolean) {
		this.params[key] = if (lowerCase) value?.lowercase(Locale.getDefault()) else value
	}
}
