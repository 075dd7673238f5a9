/*
 * Holds the nullable endpoint strings read from a JSON object, with one property per JSON key, and
 * prints them under short labels instead of the generated data-class form.
 */
package app.model2

import json.JsonKey

data class ApiEndpoints(
    @JsonKey("content") val contentEndpoint: String?,
    @JsonKey("home") val homeEndpoint: String?,
    @JsonKey("latest") val latestEndpoint: String?,
    @JsonKey("search") val searchEndpoint: String?,
    @JsonKey("submitMedia") val submitMediaEndpoint: String?,
    @JsonKey("term") val termEndpoint: String?,
    @JsonKey("weather") val weatherEndpoint: String?,
    @JsonKey("mediaSubmission") val mediaSubmissionEndpoint: String?,
    @JsonKey("templates") val templatesEndpoint: String?,
    @JsonKey("register") val registerEndpoint: String?,
    @JsonKey("subscription") val subscriptionEndpoint: String?,
    @JsonKey("unregister") val unregisterEndpoint: String?,
    @JsonKey("breaking") val breakingEndpoint: String?,
    @JsonKey("weatherSearch") val weatherSearchEndpoint: String?
) {

    /**
     * Replaces the generated data-class toString. The prefix is Endpoints rather than the class
     * name, and each value is labelled by its JSON key instead of its property name. A key that
     * was absent prints as null.
     */
    override fun toString(): String {
        return "Endpoints(content=$contentEndpoint, home=$homeEndpoint, latest=$latestEndpoint, " +
            "search=$searchEndpoint, submitMedia=$submitMediaEndpoint, term=$termEndpoint, " +
            "weather=$weatherEndpoint, mediaSubmission=$mediaSubmissionEndpoint, " +
            "templates=$templatesEndpoint, register=$registerEndpoint, " +
            "subscription=$subscriptionEndpoint, unregister=$unregisterEndpoint, " +
            "breaking=$breakingEndpoint, weatherSearch=$weatherSearchEndpoint)"
    }
}
