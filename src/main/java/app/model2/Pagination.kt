/*
 * Describes one page of a paged result; counts default to 0 and identifiers to null.
 */
package app.model2

import json.JsonKey as b_2

data class Pagination(
    @field:b_2("page") val page: Int = 0,
    @field:b_2("per_page") val perPage: Int = 0,
    @field:b_2("total") val total: Int = 0,
    @field:b_2("total_pages") val totalPages: Int = 0,
    @field:b_2("subsetID") val subsetId: String? = null,
    @field:b_2("nextPage") val nextPage: String? = null
)
