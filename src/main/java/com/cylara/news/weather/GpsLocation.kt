package com.cylara.news.weather

import app.location.db.LocationDao

/**
 * True when a device (GPS) location is stored: the "TwcLocation 1" row exists, is enabled and has
 * coordinates. (0.0, 0.0) is how updateCoordinates records "no position", so it does not count.
 * Blocking database read: call it off the main thread.
 */
fun LocationDao.hasGpsLocation(): Boolean {
    val gps = getLocation("TwcLocation 1") ?: return false
    return gps.isEnabled && !(gps.latitude == 0.0 && gps.longitude == 0.0)
}
