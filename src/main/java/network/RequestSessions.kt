package network

import com.urbanairship.http.SuspendingRequestSession
import com.urbanairship.http.a_2

/** The suspending session that makes its requests through this request session. */
fun a_2.toSuspendingRequestSession(): SuspendingRequestSession = SuspendingRequestSession(this)
