package util

import app.media.Location

/** True for the device (GPS) location row, stored under the place id "TwcLocation 1". */
val Location.isTwcLocationOne: Boolean
    get() = placeId == "TwcLocation 1"
