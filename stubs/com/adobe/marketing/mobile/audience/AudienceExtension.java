// Stand-in for Adobe's AudienceExtension (its artifact is not served by the registry): registered by class with
// MobileCore.registerExtensions; it carries the SDK's extension name.
package com.adobe.marketing.mobile.audience;

import com.adobe.marketing.mobile.Extension;

public final class AudienceExtension extends Extension {
    public AudienceExtension() {
    }

    @Override
    protected String getName() {
        return "com.adobe.module.audience";
    }
}
