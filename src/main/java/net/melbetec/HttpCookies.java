/*
 * Holds one shared CookieManager that accepts cookies only from the server that sent them.
 */
package net.melbetec;

import java.net.CookieManager;
import java.net.CookiePolicy;

public final class HttpCookies {

    public static final CookieManager cookieManager;

    static {
        cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

}
