package resources

import android.content.Context
import android.content.res.Resources
import androidx.annotation.ColorRes
import androidx.compose.ui.graphics.Color
import androidx.core.content.res.ResourcesCompat

private var appContext: Context? = null

/** Remembers the application context whose resources [localResources] returns. */
fun initLocalResources(context: Context) {
    appContext = context.applicationContext ?: context
}

/**
 * The app's resources for code that has no Context at hand (theme color tables): those of the
 * context given to [initLocalResources], else of the running application, else the system ones.
 */
val localResources: Resources
    get() = (appContext ?: currentApplication())?.resources ?: Resources.getSystem()

private fun currentApplication(): Context? = try {
    Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as? Context
} catch (e: Exception) {
    null
}

/** The color resource [id] as a Compose color, resolved in the resources' current theme-less configuration. */
fun resolveColor(resources: Resources, @ColorRes id: Int): Color =
    Color(ResourcesCompat.getColor(resources, id, null))
