// Stand-in for Adobe's LifecycleExtension (its artifact is not served by the registry): registered by class with
// MobileCore.registerExtensions; it carries the SDK's extension name.
package com.adobe.marketing.mobile.lifecycle;

import com.adobe.marketing.mobile.Extension;

public final class LifecycleExtension extends Extension {
    public LifecycleExtension() {
    }

    @Override
    protected String getName() {
        return "com.adobe.module.lifecycle";
    }
}
