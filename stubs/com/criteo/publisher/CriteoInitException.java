// Stand-in for the Criteo Publisher SDK's CriteoInitException (criteo-publisher-sdk is not
// served): thrown by Criteo.Builder.init() when it is given no application or publisher id.
package com.criteo.publisher;

public class CriteoInitException extends Exception {
    public CriteoInitException(String message) {
        super(message);
    }
}
