// Stand-in for the WSI map SDK's R class (its merged resource ids): the fontFamily attribute the
// app reads. Hands on to the app's R (fontFamily comes from AppCompat).
package com.wsi.mapsdk;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int fontFamily = com.nbcuni.telemundostation.houston.R.attr.fontFamily;
    }
}
