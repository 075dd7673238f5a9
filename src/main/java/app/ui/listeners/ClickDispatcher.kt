/*
 * Routes clicks from several unrelated views through one listener class: clickType picks a branch,
 * and that branch casts target to the type it expects and then acts on it. Radar play,
 * weather-alert permission, gallery sharing and end-card video switching each get a numbered
 * branch, and message items take every other value. The caller must pair target with the matching
 * clickType, since a mismatch throws ClassCastException on the first click.
 */
package app.ui.listeners

import android.content.Intent
import android.view.View
import android.view.View.OnClickListener
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.core.ui.view.WeatherAlertSettingsView
import com.cylara.news.gallery.GalleryFragment
import com.cylara.news.news.ui.atoms.EndVideoCardLayout
import com.cylara.news.weather.interactiveradar.RadarTimeLineView
import com.urbanairship.messagecenter.MessageItemView
import app.analytics2.AnalyticsUtils

// Shared click listener; clickType selects how target handles the click
class ClickDispatcher(val target: Any, val clickType: Int) : OnClickListener {

    override fun onClick(clickedView: View?) {
        when (clickType) {
            3 -> {
                val radarTimeLineView =
                    target as RadarTimeLineView
                radarTimeLineView.onPlayButtonClick()
            }
            0 -> {
                val settingsView =
                    target as WeatherAlertSettingsView
                // Passes the original clickedView on, and does nothing if no permission listener
                // is set.
                settingsView.permissionListener?.onClick(clickedView)
            }
            1 -> {
                val galleryFragment =
                    target as GalleryFragment
                // Set before the null checks, so it stays true even when nothing gets shared.
                galleryFragment.skipNextResume = true
                val context = galleryFragment.requireContext()
                val content = galleryFragment.gallery
                if (content != null) {
                    val shareUrl = content.url
                    if (shareUrl != null) {
                        // Tracking and sharing happen only when both the gallery and its url are
                        // non-null, and a null gallery title is sent as an empty string.
                        galleryFragment.analyticsManager.trackShare(
                            AnalyticsUtils.resolvePostSponsor(content),
                            galleryFragment.title,
                            content.title ?: "",
                            Template.GALLERY,
                            ContentType.GALLERY
                        )
                        val intent = Intent()
                        intent.action = Intent.ACTION_SEND
                        intent.putExtra(Intent.EXTRA_SUBJECT, galleryFragment.title)
                        intent.putExtra(Intent.EXTRA_TEXT, shareUrl)
                        intent.type = "text/plain"
                        // A null chooser title leaves the system's default chooser title in place.
                        context.startActivity(Intent.createChooser(intent, null))
                    }
                }
            }
            2 -> {
                val endCard =
                    target as EndVideoCardLayout
                // The card is hidden before the listener check, so it hides even when no listener
                // is set.
                endCard.setCardVisible(false)
                val listener = endCard.endCardItemListener
                if (listener != null) {
                    // the second item holds the video to switch to
                    val video = endCard.articles[1]?.article!!
                    listener.onArticleClick(video)
                }
            }
            else -> {
                val messageItemView = target as MessageItemView
                if (messageItemView.h != null) {
                    // The MessageItemView itself, not clickedView, is passed as the clicked view.
                    messageItemView.h.onClick(messageItemView)
                }
            }
        }
    }
}
