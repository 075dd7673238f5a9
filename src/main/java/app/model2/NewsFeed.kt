/*
 * Pairs a Meta with a DataEnvelope of ArticleBase items on top of AppConfigInfo; equals and
 * hashCode look only at these two fields, not at inherited state.
 */
package app.model2

import app.model.AppConfigInfo
import json.JsonKey

class NewsFeed : AppConfigInfo() {
    @JsonKey("meta")
    val meta: Meta? = null

    @JsonKey("data")
    val data: DataEnvelope<ArticleBase>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewsFeed) return false

        if (meta != other.meta) return false
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        // When both are null the result is 0; when only meta is null, the result is the hash of
        // data.
        var result = meta?.hashCode() ?: 0
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NewsFeed(meta=$meta, data=$data)"
    }
}
