// Stand-in for the Criteo Publisher SDK's csm.Metric (criteo-publisher-sdk is not served): one
// client-side metric record, which the app's metric queue (app.metrics) holds and sends on.
package com.criteo.publisher.csm;

public final class Metric implements java.io.Serializable {
}
