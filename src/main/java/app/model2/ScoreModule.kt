package app.model2

import json.JsonKey

import com.cylara.news.network.api.parser.DateConverter
import java.util.Date

data class ScoreModule(@JsonKey("id") private var id: Int = 0,
                       @JsonKey("items") private var transferHolder: Map<String, List<ArticleBase>>? = null
) : NamedNetworkObject() {

    @Suppress("unused")
    val itemsByDate: Map<Date, List<ArticleBase>> get() = transferHolder?.mapKeys {
        // A null parse result falls back to now; keys landing on the same Date keep only the last
        // list.
        synchronized(DateConverter.shorted) { DateConverter.shorted.parse(it.key) } ?: Date()
    } ?: emptyMap()

    /** The league the module's games belong to ("NBA", "MLB", ...): the module's name, empty when it has none. */
    fun league(): String = name.orEmpty()
}
