package com.cylara.news.news

enum class HomePage(val value: String) {
    NEWS(value = "news"),
    WEATHER(value = "weather"),
    SCORES(value = "scores"),
    VIDEO(value = "video"),
    /**
     * The value holds a space, so "fast channel" matches but "fast_channel" falls back to NEWS.
     */
    FAST_CHANNEL(value = "fast channel");

    companion object {

        /**
         * Gets the HomePage type for a given value, matched ignoring case;
         * [NEWS] is the default if this function fails to determine the proper type
         *
         * @param value the type of the HomePage
         * @return [HomePage] that is NEWS as default
         *
         */
        fun fromValue (value: String?): HomePage {

            // Null and empty both give NEWS without scanning the entries.
            return if (value.isNullOrEmpty()) {
                NEWS
            } else {
                // Matching ignores case, so "Weather" gives WEATHER; unknown text such as "sports"
                // gives NEWS.
                values()
                    .firstOrNull { toMapType ->
                        toMapType.value.equals(
                            value,
                            true
                        )
                    } ?: NEWS
            }

        }
    }
}
