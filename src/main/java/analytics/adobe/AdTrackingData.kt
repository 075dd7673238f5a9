/*
 * Builds three ad tracking maps from an ad response, all filled in the constructor. adBreakInfo
 * and adInfo hold the fields of the objects returned by a_2.a and b_2.a, and params holds plain
 * strings. Only the first ad, that ad's first creative and that creative's first rendition are
 * read, and the break name comes from the rendition's primary asset.
 */
package analytics.adobe

import com.adobe.marketing.mobile.media.internal.a_2
import com.adobe.marketing.mobile.media.internal.b_2
import logging.Logger2 as Logger
import tv.freewheel.ad.AdResponse
import tv.freewheel.ad.CreativeRenditionAsset

class AdTrackingData(response: AdResponse) {
	val params = HashMap<String, String>()
	val adBreakInfo: HashMap<String, Any>
	val adInfo: HashMap<String, Any>

	init {
		val ad = response.ads.firstOrNull()
		val creative = ad?.creatives?.firstOrNull()
		val renditions = creative?.creativeRenditions?.firstOrNull()
		// If any link in this chain is missing, or the asset is of another type, adBreakName is
		// "".
		val assets = renditions?.primaryCreativRenditionAsset as? CreativeRenditionAsset
		val adBreakName = assets?.name ?: ""
		val adObject = a_2.a(adBreakName, 1, 0.0)
		adBreakInfo = HashMap()
		// On a null result this map stays empty and only a log line is written; adInfo below is
		// handled the same way.
		if (adObject == null) {
			Logger.log("Media", "MediaObject", "createAdBreakInfo - Error creating adBreak object")
		} else {
			adBreakInfo.put("adbreak.name", adObject.a)
			adBreakInfo.put("adbreak.position", adObject.b)
			adBreakInfo.put("adbreak.starttime", adObject.c)
		}
		val adName = creative?.duration
		val adId = ad?.adId
		// A null adId becomes the text "null" through toString. A null duration is passed as 0.0
		// here but is written as "null" into params below.
		val adMetadataMapObject = b_2.a(adId.toString(), adBreakName, 1, adName ?: 0.0)
		adInfo = HashMap()
		if (adMetadataMapObject == null) {
			Logger.log("Media", "MediaObject", "createAdInfo - Error creating ad object")
		} else {
			adInfo.put("ad.id", adMetadataMapObject.a)
			adInfo.put("ad.name", adMetadataMapObject.b)
			adInfo.put("ad.position", adMetadataMapObject.c)
			adInfo.put("ad.length", adMetadataMapObject.d)
		}
		params.put("name", adBreakName)
		params.put("adid", adId.toString())
		params.put("position", "1")
		params.put("length", adName.toString())
	}
}
