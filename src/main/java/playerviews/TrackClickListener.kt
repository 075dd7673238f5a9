/*
 * Applies a user's track choice on click. The player's selection parameters are rebuilt to force
 * one track of mediaTrackGroup, the adapter gets the track's label, and the control view returns
 * to its main controls.
 */
package playerviews

import android.view.View
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import com.google.common.collect.ImmutableList
import com.cylara.news.videoplayer.view.PlayerControlView

class TrackClickListener : View.OnClickListener {
  val listener : PlayerControlView.TrackSelectionAdapter
  val mediaTrackGroup : TrackGroup
  val player : Player
  val track : PlayerControlView.TrackInformation
  val trackView : PlayerControlView
  override fun onClick(view : View) {
    val trackSelectionParameters = player.trackSelectionParameters
    player.trackSelectionParameters = trackSelectionParameters.buildUpon()
      .setOverrideForType(TrackSelectionOverride(mediaTrackGroup, ImmutableList.of(track.trackIndex))).setTrackTypeDisabled(track.group.type, false).build()
    listener.onTrackSelection(track.label)
    trackView.showMainControls()
    return
  }
  constructor(player : Player, mediaTrackGroup : TrackGroup, track : PlayerControlView.TrackInformation,
    listener : PlayerControlView.TrackSelectionAdapter, trackView : PlayerControlView) {
    this.player = player
    this.mediaTrackGroup = mediaTrackGroup
    this.track = track
    this.listener = listener
    this.trackView = trackView
  }
}
