/*
 * Handles the player's share button. It records a video page view, flags a hosting DetailActivity
 * as having a pending deep link, and opens the system chooser with a plain-text send intent built
 * from the content title and share text.
 */
package app.player

import android.content.Intent
import app.analytics2.AnalyticsUtils
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.news.detail.DetailActivity
import com.cylara.news.videoplayer.PlayerFragment
import com.cylara.news.videoplayer.view.PlayerControlView

class ShareClickHandler(private val fragment: PlayerFragment): PlayerControlView.ShareButtonClickListener {
    override fun onShareButtonClicked() {
        fragment.run {
            // A null title or path is sent as an empty string.
            analyticsManager.trackPageView(
                AnalyticsUtils.resolvePostSponsor(fragment.viewModel.getVideoItem()),
                fragment.viewModel.getVideoItem().title ?: "",
                fragment.viewModel.getVideoItem().path ?: "",
                Template.VIDEOS,
                ContentType.VIDEO
            )

            val detailActivity = activity
            // The flag is set only when the host is a DetailActivity; other hosts share without
            // it.
            if (detailActivity is DetailActivity) {
                detailActivity.hasPendingDeepLink = true
            }

            val info = fragment.viewModel.getContentInfo()
            val subject: String = info.title
            val shareMessage: String = info.shareText
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
            sendIntent.type = "text/plain"

            // A null chooser title leaves the chooser's default heading, and the chooser is
            // started through the fragment.
            val shareIntent = Intent.createChooser(sendIntent, null)
            fragment.startActivity(shareIntent)
        }
    }
}
