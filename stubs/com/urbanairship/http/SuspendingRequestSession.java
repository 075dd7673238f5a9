// Stand-in for Airship's suspending request session (com.urbanairship:urbanairship-core is not
// served): it makes its requests through the request session a_2 it wraps.
package com.urbanairship.http;

public class SuspendingRequestSession {
    public final a_2 session;

    public SuspendingRequestSession(a_2 session) {
        this.session = session;
    }
}
