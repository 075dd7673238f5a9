package tags

object LogTags {
    /** Android rejects tags longer than 23 characters before API 26, so longer tags are cut. */
    const val MAX_TAG_LENGTH = 23

    @JvmStatic
    fun toTag(tag: String): String = if (tag.length > MAX_TAG_LENGTH) tag.substring(0, MAX_TAG_LENGTH) else tag
}
