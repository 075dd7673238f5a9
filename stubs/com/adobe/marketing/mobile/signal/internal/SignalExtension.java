// Stand-in for Adobe's SignalExtension (its artifact is not served by the registry): registered by class with
// MobileCore.registerExtensions; it carries the SDK's extension name.
package com.adobe.marketing.mobile.signal.internal;

import com.adobe.marketing.mobile.Extension;

public final class SignalExtension extends Extension {
    public SignalExtension() {
    }

    @Override
    protected String getName() {
        return "com.adobe.module.signal";
    }
}
