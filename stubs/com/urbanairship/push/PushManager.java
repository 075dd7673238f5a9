// Stand-in for Airship's PushManager (urbanairship-core is not served): with no push provider
// registered through Airship here, there is no push token.
package com.urbanairship.push;

public class PushManager {
    public String getPushToken() {
        return null;
    }
}
