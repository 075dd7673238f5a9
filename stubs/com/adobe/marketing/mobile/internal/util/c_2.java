// Stands for the Open Measurement SDK's session-state dispatcher under the short name c_2 (bundled
// under Adobe's internal util package in the ad SDK): the ad session coordinator holds one.
package com.adobe.marketing.mobile.internal.util;

public final class c_2 {
    public c_2() {
    }
}
