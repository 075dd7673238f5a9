/*
 * Holds a url, image and title that Gson fills through reflection, since the properties are
 * read-only and start as null. It is not Parcelable, and equals, hashCode and toString use all
 * three fields.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class SubItem {

    @SerializedName("url") private val url: String? = null
    @SerializedName("image") private val image: String? = null
    @SerializedName("title") private val title: String? = null

    fun getImage(): String? = image

    fun getTitle(): String? = title

    override fun toString() = "SubItem(url=$url, image=$image, title=$title)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubItem) return false
        if (url != other.url) return false
        if (image != other.image) return false
        if (title != other.title) return false
        return true
    }

    override fun hashCode(): Int {
        // url is nullable; Kotlin's hashCode on a nullable receiver gives 0 for null, the same as
        // the explicit fallback used for image and title.
        var result = url.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }
}
