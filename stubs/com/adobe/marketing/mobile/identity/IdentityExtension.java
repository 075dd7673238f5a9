// Stand-in for Adobe's IdentityExtension (its artifact is not served by the registry): registered by class with
// MobileCore.registerExtensions; it carries the SDK's extension name, and p its log source.
package com.adobe.marketing.mobile.identity;

import com.adobe.marketing.mobile.Extension;

public final class IdentityExtension extends Extension {
    public static final String p = "IdentityExtension";

    public IdentityExtension() {
    }

    @Override
    protected String getName() {
        return "com.adobe.module.identity";
    }
}
