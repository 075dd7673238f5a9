/*
 * The outcome of an action: either empty, or an error carrying a message and an action name.
 */
package app.mraid

sealed class ActionResult {
    object Empty : ActionResult()
    data class Error(val message: String, val action: String) : ActionResult()
}
