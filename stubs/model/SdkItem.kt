// Stand-in for the consent SDK's SDK-list row (OneTrust native SDK UI model, not served by the
// registry): the id and name of one SDK of the list.
package model

class SdkItem(@JvmField val id: String, @JvmField val name: String = id)
