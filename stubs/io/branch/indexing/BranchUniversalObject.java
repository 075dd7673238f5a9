// Stands for the Branch SDK's BranchUniversalObject under the short names the app uses: b (canonical
// url), c (title), d (description), e (image url) and a(context, linkProperties), which makes the
// share link. There is no Branch link service here, so the share link is the page the link points
// to: the $desktop_url control parameter, else the canonical url (null when it has neither).
package io.branch.indexing;

import android.content.Context;

public class BranchUniversalObject {
    public String b;
    public String c;
    public String d;
    public String e;

    public BranchUniversalObject() {
    }

    public String a(Context context, bp.a_2 linkProperties) {
        String desktopUrl = linkProperties != null ? linkProperties.f.get("$desktop_url") : null;
        if (desktopUrl != null && !desktopUrl.isEmpty()) {
            return desktopUrl;
        }
        return b != null && !b.isEmpty() ? b : null;
    }
}
