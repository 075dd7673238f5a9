// Stand-in for the consent SDK's option-list row (OneTrust native SDK UI model, not served by the
// registry): the id of the option (a purpose or vendor) a row stands for.
package model

class OptionItem(@JvmField val id: String)
