// Stand-in for the WSI map SDK's R class (its merged resource ids): the fontFamily attribute the
// app reads, and the AppCompat theme the consent sheets wrap their inflater in. Hands on to the app's
// R (fontFamily comes from AppCompat) and AppCompat's.
package com.wsi.mapsdk;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int fontFamily = com.nbcuni.telemundostation.houston.R.attr.fontFamily;
    }

    /** AppCompat's light theme without action bar, which the consent sheets inflate with. */
    public static final class style {
        private style() {
        }

        public static final int Theme_AppCompat_Light_NoActionBar = androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar;
    }
}
