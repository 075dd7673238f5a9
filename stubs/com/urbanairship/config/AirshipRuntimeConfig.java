// Stand-in for Airship's AirshipRuntimeConfig (com.urbanairship:urbanairship-core is not served):
// only the request session, under the shrunk build's field name b.
package com.urbanairship.config;

import com.urbanairship.http.a_2;

public final class AirshipRuntimeConfig {
    public final a_2 b = new a_2();
}
