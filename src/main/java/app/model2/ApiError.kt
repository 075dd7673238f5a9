/*
 * Carries a nullable error code and message read from JSON, and prints them under the short name
 * Error.
 */
package app.model2

import json.JsonKey

data class ApiError(@JsonKey("code") val code: String?, @JsonKey("message") val message: String?) {

    override fun toString(): String {
        return "Error(code=$code, message=$message)"
    }
}
