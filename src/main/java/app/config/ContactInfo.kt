/*
 * Holds optional contact details keyed by JSON names. Every property is private, so other code
 * sees them only through equals, hashCode and toString. The internal modifier limits the class to
 * its own module.
 */
package app.config

import json.JsonKey
import java.util.ArrayList

internal class ContactInfo {
    @JsonKey("feedbackEmail")
    private val feedbackEmail: String? = null

    @JsonKey("facebook")
    private val facebook: String? = null

    @JsonKey("instagram")
    private val instagram: String? = null

    @JsonKey("twitter")
    private val twitter: String? = null

    @JsonKey("address")
    private val address: Address? = null

    /**
     * The element type is Any?, so the equality and hashing of emails and phone depend on whatever
     * objects the elements are, compared in list order.
     */
    @JsonKey("emails")
    private val emails: ArrayList<Any?>? = null

    @JsonKey("phone")
    private val phone: ArrayList<Any?>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactInfo) return false

        if (feedbackEmail != other.feedbackEmail) return false
        if (facebook != other.facebook) return false
        if (instagram != other.instagram) return false
        if (twitter != other.twitter) return false
        if (address != other.address) return false
        if (emails != other.emails) return false
        if (phone != other.phone) return false

        return true
    }

    /**
     * Uses the same 31-based fold as the other config classes. A contact with only feedbackEmail
     * set hashes to that string's hash times 31 to the sixth power.
     */
    override fun hashCode(): Int {
        var result = feedbackEmail?.hashCode() ?: 0
        result = 31 * result + (facebook?.hashCode() ?: 0)
        result = 31 * result + (instagram?.hashCode() ?: 0)
        result = 31 * result + (twitter?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (emails?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Contact(feedbackEmail=$feedbackEmail, facebook=$facebook, instagram=$instagram, twitter=$twitter, address=$address, emails=$emails, phone=$phone)"
    }

}
