// Stand-in for a short-named class of Adobe's media SDK (com.adobe.marketing.mobile:media is not
// served): one rule of the media state machine, a its numeric id and b its name.
package com.adobe.marketing.mobile.media.internal;

public final class f1_2 {
    public final int a;
    public final String b;

    public f1_2(int a, String b) {
        this.a = a;
        this.b = b;
    }
}
