// Stands for the Criteo Publisher SDK's CacheAdUnit (the SDK is merged into the app under this
// package): one slot a bid is asked for, by its size, placement id and kind.
package app.cache2

import com.criteo.publisher.model.AdSize
import com.criteo.publisher.util.AdUnitType

data class CacheAdUnit(val size: AdSize, val placementId: String, val adUnitType: AdUnitType)
