// Stand-in for the WSI map callouts library's R class (its merged resource ids): the callout text
// attributes the app reads. Hands on to the app's R, where these attributes are declared.
package com.wsi.mapcalloutsbasic;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int maxNumberOfLines = com.nbcuni.telemundostation.houston.R.attr.maxNumberOfLines;
        public static final int descenders = com.nbcuni.telemundostation.houston.R.attr.descenders;
        public static final int pack = com.nbcuni.telemundostation.houston.R.attr.pack;
        public static final int textColor = com.nbcuni.telemundostation.houston.R.attr.textColor;
        public static final int textColorHighlight = com.nbcuni.telemundostation.houston.R.attr.textColorHighlight;
        public static final int textColorHint = com.nbcuni.telemundostation.houston.R.attr.textColorHint;
        public static final int textColorLink = com.nbcuni.telemundostation.houston.R.attr.textColorLink;
        public static final int textSize = com.nbcuni.telemundostation.houston.R.attr.textSize;
        public static final int textStyle = com.nbcuni.telemundostation.houston.R.attr.textStyle;
        public static final int typeface = com.nbcuni.telemundostation.houston.R.attr.typeface;
        public static final int underline = com.nbcuni.telemundostation.houston.R.attr.underline;
    }
}
