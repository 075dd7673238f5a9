/*
 * Builds a flat set of display fields from a Video, replacing null values with empty strings.
 */
package app.video.model

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import app.model2.Video

@StabilityInferred(parameters = 0)
class VideoSummary (context: Context, video: Video){


    /**
     * id copies video.length; sourceName and sourceId take the small and large featured image
     * values and are empty when the image or its value is null.
     */
    val id: Long = video.length
    val sourceName = video.featuredImage?.small ?: ""
    val sourceId = video.featuredImage?.large ?: ""
    val title: String = video.title ?: ""
    val description: String = video.description ?: ""
    val imageUrl: String = video.eyebrow?.label ?: ""

}
