// Stand-in for the Criteo Publisher SDK's Bid (criteo-publisher-sdk is not served): a won bid.
// No bidding server is reachable here, so none is ever made.
package com.criteo.publisher;

public final class Bid {
    private Bid() {
    }
}
