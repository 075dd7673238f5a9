// Stand-in for Adobe Mobile Core's Extension base (com.adobe.marketing.mobile:core is not served):
// the extensions the app registers are named by class; each knows its name and version.
package com.adobe.marketing.mobile;

public abstract class Extension {
    protected Extension() {
    }

    protected abstract String getName();

    protected String getVersion() {
        return MobileCore.extensionVersion();
    }
}
