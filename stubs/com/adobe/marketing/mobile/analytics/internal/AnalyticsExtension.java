// Stand-in for Adobe's AnalyticsExtension (its artifact is not served by the registry): registered by class with
// MobileCore.registerExtensions; it carries the SDK's extension name.
package com.adobe.marketing.mobile.analytics.internal;

import com.adobe.marketing.mobile.Extension;

public final class AnalyticsExtension extends Extension {
    public AnalyticsExtension() {
    }

    @Override
    protected String getName() {
        return "com.adobe.module.analytics";
    }
}
