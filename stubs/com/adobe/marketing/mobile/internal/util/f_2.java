// Stands for the Open Measurement SDK's volume-change callback under the short name f_2 (bundled
// under Adobe's internal util package in the ad SDK): the device volume observer is handed one and
// reports through the ad session coordinator.
package com.adobe.marketing.mobile.internal.util;

public final class f_2 {
    public f_2() {
    }
}
