/*
 * Carries player start-up options as a Parcelable data class, so a config can travel through
 * bundles or intent extras.
 */
package app.player

import android.os.Parcelable
import app.media.MediaItem2
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlayerConfig(
    val hidePlayPause: Boolean,
    val canShowPip: Boolean,
    val isMutedDefault: Boolean,
    val isRefreshTime: Long?,
    val appVersionName: String,
    val fastGuide: MediaItem2?,
    val sitePage: String?
) : Parcelable
