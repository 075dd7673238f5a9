/*
 * Turns a media item into chapter tracking data. chapterInfo holds the fields of the object
 * returned by c_2.a, and chapterParams holds string versions of the item's id, update time,
 * position, duration, title and an offset.
 */
package analytics.adobe

import app.media.MediaItem2 as MediaItem
import com.adobe.marketing.mobile.media.internal.c_2
import logging.Logger2 as Logger
import java.util.concurrent.TimeUnit

class ChapterTrackingData(fastGuideItemModel: MediaItem) {
	val chapterInfo: HashMap<String, Any>
	val chapterParams = HashMap<String, String>()

	init {
		val name = fastGuideItemModel.title
		val position = fastGuideItemModel.position
		val length = fastGuideItemModel.duration
		val expiry = fastGuideItemModel.expiry
		val chapterObject = c_2.a(position, expiry, length, name)
		chapterInfo = HashMap<String, Any>()
		// A null result leaves chapterInfo empty, and only a log line is written.
		if (chapterObject == null) {
			Logger.log("Media", "MediaObject", "createChapterInfo - Error creating chapter object")
		} else {
			chapterInfo.put("chapter.name", chapterObject.a)
			chapterInfo.put("chapter.position", chapterObject.b)
			chapterInfo.put("chapter.starttime", chapterObject.c)
			chapterInfo.put("chapter.length", chapterObject.d)
		}
		// Counts the whole minutes since expiry, truncated, so 150000 ms gives 2. An expiry that
		// is still in the future gives a negative value.
		val offset = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - fastGuideItemModel.expiry)
		chapterParams.put("chapter_id", fastGuideItemModel.id)
		chapterParams.put("chapter_sid", fastGuideItemModel.lastUpdated.toString())
		chapterParams.put("chapter_pos", fastGuideItemModel.position.toString())
		chapterParams.put("chapter_length", fastGuideItemModel.duration.toString())
		chapterParams.put("chapter_offset", offset.toString())
		chapterParams.put("chapter_name", fastGuideItemModel.title)
	}
}
