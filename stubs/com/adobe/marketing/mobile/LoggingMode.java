// Stand-in for Adobe Mobile Core's LoggingMode (com.adobe.marketing.mobile:core is not served by the
// registry): the SDK's log levels, most severe first.
package com.adobe.marketing.mobile;

public enum LoggingMode {
    ERROR,
    WARNING,
    DEBUG,
    VERBOSE
}
