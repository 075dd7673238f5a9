// Stand-in for the consent SDK's vendor-list screen data (OneTrust native SDK UI model, not served by
// the registry): the vendors of the list shown, keyed by vendor id, as the SDK downloaded them.
package model

import org.json.JSONObject

class VendorListData(@JvmField val vendors: JSONObject = JSONObject())
