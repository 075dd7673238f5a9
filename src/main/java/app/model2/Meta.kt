/*
 * Groups an id, name, taxonomy, network object id, slug, uri, url, path, attributes, sponsor and
 * three section levels, plus a context string. Only name, url, path, sponsor and context are
 * readable from outside, yet all fourteen fields drive equals, hashCode and toString. Attributes
 * and sponsor are compared through their own equals.
 */
package app.model2

import json.JsonKey

class Meta {
    @JsonKey("id")
    private val _id: Int? = null

    @JsonKey("name")
    var name: String? = null
        private set

    @JsonKey("taxonomy")
    private val _taxonomy: String? = null

    @JsonKey("networkObjectID")
    private val _networkObjectId: String? = null

    @JsonKey("slug")
    private val _slug: String? = null

    @JsonKey("uri")
    private val _uri: String? = null

    @JsonKey("url")
    val url: String? = null

    @JsonKey("path")
    val path: String? = null

    @JsonKey("attributes")
    private val _attributes: Attributes2? = null

    @JsonKey("sponsor")
    val sponsor: Sponsor? = null

    @JsonKey("section")
    private val _section: String? = null

    @JsonKey("subsection")
    private val _subSection: String? = null

    @JsonKey("subsubsection")
    private val _subSubSection: String? = null

    /**
     * context has no JsonKey and is never null; it starts empty and is the only field any caller
     * can assign. Because it feeds hashCode, changing it after a Meta is placed in a hash-based
     * set or map changes its hash.
     */
    var context: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Meta) return false

        if (_id != other._id) return false
        if (name != other.name) return false
        if (_taxonomy != other._taxonomy) return false
        if (_networkObjectId != other._networkObjectId) return false
        if (_slug != other._slug) return false
        if (_uri != other._uri) return false
        if (url != other.url) return false
        if (path != other.path) return false
        if (_attributes != other._attributes) return false
        if (sponsor != other.sponsor) return false
        if (_section != other._section) return false
        if (_subSection != other._subSection) return false
        if (_subSubSection != other._subSubSection) return false
        if (context != other.context) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in the same order as equals, multiplying by 31 before each one. A null
        // field adds 0, and context adds its own hash with no null check because it cannot be
        // null.
        var result = _id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (_taxonomy?.hashCode() ?: 0)
        result = 31 * result + (_networkObjectId?.hashCode() ?: 0)
        result = 31 * result + (_slug?.hashCode() ?: 0)
        result = 31 * result + (_uri?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (path?.hashCode() ?: 0)
        result = 31 * result + (_attributes?.hashCode() ?: 0)
        result = 31 * result + (sponsor?.hashCode() ?: 0)
        result = 31 * result + (_section?.hashCode() ?: 0)
        result = 31 * result + (_subSection?.hashCode() ?: 0)
        result = 31 * result + (_subSubSection?.hashCode() ?: 0)
        result = 31 * result + context.hashCode()
        return result
    }

    override fun toString(): String {
        return "Meta(id=$_id, name=$name, taxonomy=$_taxonomy, networkObjectID=$_networkObjectId, slug=$_slug, uri=$_uri, url=$url, path=$path, attributes=$_attributes, sponsor=$sponsor, section=$_section, subSection=$_subSection, subSubSection=$_subSubSection, context=$context)"
    }
}
