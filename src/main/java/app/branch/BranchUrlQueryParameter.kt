package app.branch

import java.util.Date

/**
 * A query parameter of a Branch URL.
 */
data class BranchUrlQueryParameter(

    /**
     * Name of the query parameter.
     */
    var name: String? = null,

    /**
     * Value of the query parameter.
     */
    var value: String? = null,

    var timestamp: Date? = null,

    var isDeepLink:Boolean = false,

    var validityWindow:Long = 0L
)
