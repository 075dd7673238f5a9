// Stand-in for Airship's AirshipConfigOptions (urbanairship-core is not served): the options the
// notification factory reads. notificationChannel is the channel pushes are posted on; null means
// the app's own channel (named after its package). Under the short names the runtime config reads:
// A is requireInitialRemoteConfig, C the initial config URL, c the device API URL (Airship's default).
package com.urbanairship;

public class AirshipConfigOptions {
    public final String notificationChannel;
    public boolean A;
    public String C;
    public String c = "https://device-api.urbanairship.com/";

    public AirshipConfigOptions() {
        this(null);
    }

    public AirshipConfigOptions(String notificationChannel) {
        this.notificationChannel = notificationChannel;
    }
}
