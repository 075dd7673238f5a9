package com.cylara.news.ongoingnotification

import app.location.db.LocationDao
import app.media.Location

/**
 * The location the ongoing notification reports on, read the way observeActiveLocation selects it:
 * the device (GPS) row "TwcLocation 1" while it is enabled, otherwise the market's own
 * "TwcLocation 2", each only when it has coordinates; null when neither is stored. Blocking
 * database reads.
 */
fun LocationDao.currentLocation(): Location? {
    val gps = getLocation("TwcLocation 1")?.takeIf { it.latitude != 0.0 && it.longitude != 0.0 }
    if (gps != null && gps.isEnabled) return gps
    val market = getLocation("TwcLocation 2") ?: return null
    return market.takeIf { it.latitude != 0.0 && it.longitude != 0.0 }
}
