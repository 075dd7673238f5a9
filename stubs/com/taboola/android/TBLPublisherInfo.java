// Stand-in for the Taboola SDK's TBLPublisherInfo (com.taboola:android-sdk is not served): the
// publisher name Taboola.init is given.
package com.taboola.android;

public final class TBLPublisherInfo {
    private final String publisherName;

    public TBLPublisherInfo(String publisherName) {
        this.publisherName = publisherName;
    }

    public String getPublisherName() {
        return publisherName;
    }
}
