// Stands for the Criteo Publisher SDK's ContextData (the SDK is not served): the publisher's context
// for a bid request (for example "content.url"), keyed by dotted paths.
package com.criteo.publisher.context

class ContextData(val data: Map<String, Any?> = emptyMap())
