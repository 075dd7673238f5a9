package app.analytics2

import vh.Article
import com.cylara.news.analytics.adobe.VisitTime
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import app.model2.Article as Post
import app.model2.FilterApplier

object AnalyticsUtils {
	val usLocale = Locale.US!!
	
	@JvmStatic
	fun formatInfo(moduleName: String, contentType: String?, contentName: String?, action: String?): String {
		return "$moduleName, $contentType, $contentName, $action"
	}
	
	/**
	 * Joins the colon-separated parts of a time slot, appending "0" to the first part and
	 * padding the second part to two digits.
	 *
	 * @param timeSlot the time slot of hour and minutes
	 *
	 * @return Formatted time slot, or an empty string when it has fewer than three parts
	 */
	@JvmStatic
	fun formatTime(timeSlot: String?) =
		if (timeSlot.isNullOrEmpty()) "" else {
			val parts = timeSlot.split(":")
			// Example: "1:5:30" gives "10" + "05" + "30" = "100530"; parts past the third are
			// dropped.
			if (parts.size < 3) "" else "${parts[0] + "0"}${if (parts[1].length < 2) "0${parts[1]}" else parts[1]}${parts[2]}"
		}
	
	/** The sponsor analytics reports for a feed article (its [sponsor] value). */
	@JvmStatic
	fun resolveArticleSponsor(article: Article): String = article.sponsor

	@JvmStatic
	fun sponsorOrDefault(sponsor: String?) =
		if (sponsor.isNullOrEmpty()) "page not sponsored" else sponsor
	
	@JvmStatic
	val Post.sponsor: String
		get() = if (!syndicateId.isNullOrEmpty()) syndicateId.orEmpty() else formatTime(networkObjectId)
	
	@JvmStatic
	val Article.sponsor: String
		get() = if (syndicateId.isEmpty()) formatTime(networkObjectID) else syndicateId
	
	/** The content id reported for a post (the Post.sponsor value above; the article's own sponsor member hides that extension). */
	@JvmStatic
	fun resolvePostSponsor(post: Post): String =
		if (!post.syndicateId.isNullOrEmpty()) post.syndicateId.orEmpty() else formatTime(post.networkObjectId)

	/** The same content id for the media items (Video, Slideshow), which are not Articles. */
	@JvmStatic
	fun resolvePostSponsor(post: FilterApplier): String =
		if (!post.syndicateId.isNullOrEmpty()) post.syndicateId.orEmpty() else formatTime(post.networkObjectId)

	@JvmStatic
	fun currentTimeSlot(): String {
			// A new formatter per call, and the US locale keeps the AM/PM text fixed whatever the
			// device language.
			val df = SimpleDateFormat("h:mm a", usLocale)
			val cal = Calendar.getInstance()
			cal.time = Date()
			// Rounds down to the half hour, e.g. 2:47 PM becomes "2:30 PM".
			cal[Calendar.MINUTE] = if (cal[Calendar.MINUTE] < 30) 0 else 30
			cal[Calendar.SECOND] = 0
			return df.format(Date(cal.timeInMillis))
		}
	
	@JvmStatic
	fun toVisitTime(lastVisit: Long) = when {
		// Buckets: negative, exactly 0, 1 to 6, 7 to 29, then 30 and above.
		lastVisit < 0L -> VisitTime.FIRST_VISIT
		lastVisit == 0L -> VisitTime.LESS_THAN_1_DAY
		lastVisit < 7L -> VisitTime.LESS_THAN_7_DAYS
		lastVisit < 30L -> VisitTime.MORE_THAN_7_DAYS
		else -> VisitTime.MORE_THAN_30_DAYS
	}
}
