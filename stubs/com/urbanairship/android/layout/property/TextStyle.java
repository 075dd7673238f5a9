// Stands for Airship layout's TextStyle (urbanairship-layout is not served): the styles a label's text takes.
package com.urbanairship.android.layout.property;

public enum TextStyle {
    BOLD,
    ITALIC,
    UNDERLINE
}
