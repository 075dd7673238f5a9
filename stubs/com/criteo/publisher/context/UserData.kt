// Stands for the Criteo Publisher SDK's UserData (the SDK is not served): what the publisher tells of
// the user for a bid request (for example "data.hashedEmail"), keyed by dotted paths.
package com.criteo.publisher.context

class UserData(val data: Map<String, Any?> = emptyMap())
