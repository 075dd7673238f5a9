/*
 * Error body shape that ResultCallback parses to build Result.Error messages.
 */
package app.auth

import json.JsonKey as b_2

data class ErrorResponse(
        @b_2("code") val code: String?,
        @b_2("message") val message: String?,
        @b_2("data") val data: Data?
)
