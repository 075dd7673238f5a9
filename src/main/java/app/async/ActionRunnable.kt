/*
 * Runs one of three jobs chosen by kind, casting target, label and extra to the types that job
 * needs. Kind 0 passes the three values to GaugeManager.d. Kind 1 opens a section screen from a
 * link and a HomeFragment. Any other kind finishes an ImageLoadRequest, reading its cancelled flag
 * under the state lock before and after looking up the target view.
 */
package app.async

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.core.os.bundleOf
import com.google.firebase.perf.session.gauges.GaugeManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.cylara.news.HomeFragment
import com.nbcuni.telemundostation.houston.R
import dispatch.DispatchRunnable
import imageloader.ImageLoadRequest

/**
 * Runnable whose work is chosen by [kind]; [target], [label] and [extra] hold the objects
 * that work needs.
 */
class ActionRunnable(
    val target: Any?,
    val label: Any?,
    val kind: Int,
    val extra: Any?,
) : Runnable {

    /**
     * Builds a kind 1 runnable: the pair becomes target, the title becomes label and the fragment
     * becomes extra.
     */
    constructor(pair: Pair<*, *>, fragment: HomeFragment, title: String?) : this(pair, title, 1, fragment)

    override fun run() {
        when (kind) {
            0 -> {
                GaugeManager.d(
                    target as GaugeManager,
                    label as String,
                    extra as ApplicationProcessState,
                )
            }
            1 -> {
                // Opens the section screen for the link's last path segment.
                val pair = target as Pair<*, *>
                val htmlUrl = pair.second as Uri
                val fragment = extra as HomeFragment
                val title = label as String?
                fragment.syncSearchState()
                // syncSearchState has already run, so it is called even when no NavController is
                // available and nothing is navigated.
                val navController = fragment.navController ?: return
                val tagTitle = title ?: ""
                val fullPath = htmlUrl.toString()
                // Uses the last path segment; when the Uri has none, it uses the text after the
                // last '/' of the whole string, or the whole string if it has no '/'.
                val tagId = htmlUrl.lastPathSegment ?: fullPath.substringAfterLast("/", fullPath)
                navController.navigate(
                    R.id.section,
                    bundleOf("title" to tagTitle, "id" to tagId),
                )
            }
            else -> {
                val source = target as ImageLoadRequest
                val placeholderViewHolder = label as Drawable?
                val fallbackViewHolder = extra as ImageView
                // All reads of cancelled lock on this same state object, so they see writes made
                // on other threads.
                val state = source.state
                // Skip everything if the request has already been cancelled.
                val cancelled = synchronized(state) { state.cancelled }
                if (!cancelled) {
                    val resFragment = source.viewRef.get()
                    var animating = true
                    if (placeholderViewHolder != null && resFragment != null) {
                        // The flag is read again because the request may be cancelled while the
                        // view reference is read.
                        val stillCancelled = synchronized(state) { state.cancelled }
                        if (!stillCancelled) {
                            source.handler.post(DispatchRunnable(source, placeholderViewHolder, 3, resFragment))
                        } else {
                            animating = false
                        }
                    } else {
                        animating = false
                    }
                    // animating is true only when the posted runnable was queued; it is false if
                    // there is no drawable, the view has been released or the request was
                    // cancelled in between.
                    source.onLoadFinished(fallbackViewHolder, animating)
                }
            }
        }
    }
}
