/*
 * Holds seven optional link strings read from JSON, each null when its key is missing from the
 * payload.
 */
package app.config

import json.JsonKey

/**
 * closedCaptionFaq reads the key closedCaptionFAQ, while every other property shares its key's
 * name.
 */
data class UrlsConfig(
    @JsonKey("termsOfUse") val termsOfUse: String? = null,
    @JsonKey("termsOfService") val termsOfService: String? = null,
    @JsonKey("privacyPolicy") val privacyPolicy: String? = null,
    @JsonKey("caNotice") val caNotice: String? = null,
    @JsonKey("adSolutions") val adSolutions: String? = null,
    @JsonKey("closedCaptionFAQ") val closedCaptionFaq: String? = null,
    @JsonKey("generalFeedback") val generalFeedback: String? = null,
) {
    /**
     * Lists the fields in declaration order. The FAQ entry is labelled with the JSON spelling
     * closedCaptionFAQ, not the property name.
     */
    override fun toString(): String = buildString {
        append("Urls(")
        append("termsOfUse=").append(termsOfUse)
        append(", termsOfService=").append(termsOfService)
        append(", privacyPolicy=").append(privacyPolicy)
        append(", caNotice=").append(caNotice)
        append(", adSolutions=").append(adSolutions)
        append(", closedCaptionFAQ=").append(closedCaptionFaq)
        append(", generalFeedback=").append(generalFeedback)
        append(")")
    }
}
