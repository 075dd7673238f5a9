/*
 * Small Compose helpers: one names an inspector entry and returns its property list, and the other
 * opens a replaceable group that the caller must end.
 */
package androidx.compose.animation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElementSequence

@Suppress("UNUSED_PARAMETER")
fun InspectorInfo.setInspectorName(paramName: String, name: String): ValueElementSequence {
    this.name = name
    // Returned so the caller can add properties; paramName is ignored.
    return properties
}

@Suppress("UNUSED_PARAMETER")
fun WindowInsets.Companion.startTracedGroup(label: String, composer: Composer, key: Int): Boolean {
    composer.startReplaceableGroup(key)
    return isTraceInProgress()
}
