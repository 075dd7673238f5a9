package model

/** One consent purpose of the purposes screen: its id, texts, consent, topics and options. */
class PurposeItem {
    @JvmField var id: String? = null
    @JvmField var name: String? = null
    @JvmField var description: String? = null
    @JvmField var consentGiven: Boolean = false
    @JvmField var topicsLabel: String? = null
    @JvmField var topics: List<String> = emptyList()
    @JvmField var options: List<String> = emptyList()

    override fun toString(): String = "PurposeItem(id=$id, name=$name, topics=$topics, options=$options)"
}
