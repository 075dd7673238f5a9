// Stand-in for Airship's AirshipConfigOptions (urbanairship-core is not served): the options the
// notification factory reads. notificationChannel is the channel pushes are posted on; null means
// the app's own channel (named after its package).
package com.urbanairship;

public class AirshipConfigOptions {
    public final String notificationChannel;

    public AirshipConfigOptions() {
        this(null);
    }

    public AirshipConfigOptions(String notificationChannel) {
        this.notificationChannel = notificationChannel;
    }
}
