/*
 * Unrelated helpers for rounding a scaled width, getting a box measure policy, fetching an
 * activity's view-model factory and joining strings.
 */
package androidx.compose.animation

import androidx.compose.animation.BoxPolicies.rememberBoxMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

fun scaleAndRound(value: Float, widthMeasureError: Float, maxWidth: Float): Int {
    // Rounds half up: (0.5 + 0.1) * 100 = 60.0 gives 60, and 2.5 would give 3.
    return Math.round((value + widthMeasureError) * maxWidth)
}

fun Alignment.Companion.rememberBoxMeasurePolicy(propagateMinConstraints: Boolean, composer: Composer, changed: Int, key: Int): MeasurePolicy {
    // Resolves to the imported BoxPolicies function with Alignment.TopStart, then opens a group
    // with key that the caller must end.
    return rememberBoxMeasurePolicy(TopStart, propagateMinConstraints, composer, changed).also {
        composer.startReplaceableGroup(key)
    }
}

@Suppress("UNUSED_PARAMETER")
fun activityViewModelFactory(fragment: Fragment, description: String): ViewModelProvider.Factory {
    // requireActivity throws when the fragment is detached; description is unused.
    return fragment.requireActivity().defaultViewModelProviderFactory
}

fun joinWithInts(prefix: String, first: Int, separator: String, second: Int): String {
    // For example, ("size ", 3, "x", 4) gives "size 3x4".
    return StringBuilder(prefix).append(first).append(separator).append(second).toString()
}

fun appendBoth(builder: StringBuilder, first: String, second: String): String {
    builder.append(first)
    builder.append(second)
    // Returns all of the builder's text, not only the two appended parts, and leaves the builder
    // changed.
    return builder.toString()
}
