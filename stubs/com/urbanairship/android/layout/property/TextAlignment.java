// Stands for Airship layout's TextAlignment (urbanairship-layout is not served): where a label's text sits.
package com.urbanairship.android.layout.property;

public enum TextAlignment {
    CENTER,
    START,
    END
}
