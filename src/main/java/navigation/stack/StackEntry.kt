/*
 * Value record for one stack entry, whose equality and copy cover all five fields.
 */
package navigation.stack

import navigation.info.StackInfo

data class StackEntry(
    val tag: String,
    val parentTag: String?,
    val info: StackInfo,
    val controllers: StackNavigator.Controllers.ControllerBuilder,
    val pagerPageId: String?
)
