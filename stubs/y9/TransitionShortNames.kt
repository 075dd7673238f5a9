// Stands for Material's platform container transitions under the short names the detail screen
// calls: i_2 is MaterialContainerTransform (final in Material, so i_2() builds one), f its container
// colour, and m_2 MaterialContainerTransformSharedElementCallback.
package y9

import com.google.android.material.transition.platform.MaterialContainerTransform
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback

/** A new container transform (Material's own defaults). */
fun i_2(): MaterialContainerTransform = MaterialContainerTransform()

/** The colour drawn behind the transforming container. */
var MaterialContainerTransform.f: Int
    get() = containerColor
    set(value) {
        containerColor = value
    }

/** The shared-element callback a container transform needs on both activities. */
open class m_2 : MaterialContainerTransformSharedElementCallback()
