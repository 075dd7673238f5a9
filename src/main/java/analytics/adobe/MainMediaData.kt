/*
 * Builds the main media info map for a video from x0_2.a, then adds the granular ad tracking flag.
 * params is declared but stays empty here.
 */
package analytics.adobe

import app.model2.Video as PlaybackRequest
import com.adobe.marketing.mobile.Media
import com.adobe.marketing.mobile.media.internal.x0_2

class MainMediaData(playbackRequest: PlaybackRequest) {
	val mediaInfo: HashMap<String, Any>
	val params = HashMap<String, String>()

	init {
		val isLive = playbackRequest.liveStream
		// A null liveStream counts as not live, so such a video is reported as "vod".
		val mediaType = if (isLive == true) "live" else "vod"
		// live streams are reported with a fixed length of one day in seconds
		val mediaLength = if (playbackRequest.liveStream == true) 86400.0 else playbackRequest.length
		val mediaName = when {
			// M3U8-only videos use the title and others use the legacy tag; a null in either case
			// becomes "".
			playbackRequest.isM3u8Only -> playbackRequest.title
			else -> playbackRequest.legacyTag
		} ?: ""
		val mediaId = playbackRequest.playbackKey
		mediaInfo = x0_2.a(mediaLength, Media.MediaType.Video, mediaId, mediaName, mediaType)
		mediaInfo.put("media.granularadtracking", true)
	}
}
