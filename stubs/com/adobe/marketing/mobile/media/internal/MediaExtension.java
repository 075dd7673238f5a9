// Stand-in for Adobe's MediaExtension (its artifact is not served by the registry): registered by class with
// MobileCore.registerExtensions; it carries the SDK's extension name.
package com.adobe.marketing.mobile.media.internal;

import com.adobe.marketing.mobile.Extension;

public final class MediaExtension extends Extension {
    public MediaExtension() {
    }

    @Override
    protected String getName() {
        return "com.adobe.media";
    }
}
