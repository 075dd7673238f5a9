// Stands for the Criteo publisher SDK's client-side metric (com.criteo.publisher.csm.Metric):
// one bid's timing, keyed by its impression id.
package com.criteo.publisher.csm

data class Metric(val impressionId: String, val elapsedMillis: Long? = null)
