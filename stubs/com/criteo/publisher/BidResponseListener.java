// Stand-in for the Criteo Publisher SDK's BidResponseListener (criteo-publisher-sdk is not
// served): answered with the bid, or null when there is none.
package com.criteo.publisher;

public interface BidResponseListener {
    void onResponse(Bid bid);
}
