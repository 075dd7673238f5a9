// Stand-in for the Criteo Publisher SDK's AdUnit (criteo-publisher-sdk is not served): an ad
// slot id the SDK is told about at init.
package com.criteo.publisher.model;

public abstract class AdUnit {
    private final String adUnitId;

    protected AdUnit(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
