// Stand-in for Adobe's UserProfileExtension (its artifact is not served by the registry): registered by class with
// MobileCore.registerExtensions; it carries the SDK's extension name.
package com.adobe.marketing.mobile.userprofile;

import com.adobe.marketing.mobile.Extension;

public final class UserProfileExtension extends Extension {
    public UserProfileExtension() {
    }

    @Override
    protected String getName() {
        return "com.adobe.module.userProfile";
    }
}
