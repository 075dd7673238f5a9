package app.callbacks

import io.reactivex.functions.Function

/**
 * One object serving several callbacks; kind picks what it does with target. Kind 5 is the step of
 * the in-app message stream that answers a campaign not yet shown with the campaign itself (target).
 */
class BannerActionHandler(val target: Any, val kind: Int) : Function<Any, Any> {
    override fun apply(value: Any): Any = when (kind) {
        5 -> target
        else -> throw IllegalStateException("Unsupported kind $kind")
    }
}
