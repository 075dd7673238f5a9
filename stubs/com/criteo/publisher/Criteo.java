// Stand-in for the Criteo Publisher SDK's Criteo (com.criteo.publisher:criteo-publisher-sdk is not
// served by the registry). Builder.init() makes the one instance and keeps the ad units it was
// given; getInstance() before that throws, as the SDK does. There is no bidding server here, so no
// Bid is ever made and enrichAdObjectWithBid adds nothing to an ad request.
package com.criteo.publisher;

import android.app.Application;
import com.criteo.publisher.model.AdUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Criteo {
    private static Criteo instance;

    private final String criteoPublisherId;
    private final List<AdUnit> adUnits;
    private final boolean debugLogsEnabled;
    private volatile boolean usPrivacyOptOut;

    private Criteo(String criteoPublisherId, List<AdUnit> adUnits, boolean debugLogsEnabled) {
        this.criteoPublisherId = criteoPublisherId;
        this.adUnits = adUnits;
        this.debugLogsEnabled = debugLogsEnabled;
    }

    public static synchronized Criteo getInstance() {
        if (instance == null) {
            throw new IllegalStateException("You must call Criteo.Builder.init() before calling Criteo.getInstance()");
        }
        return instance;
    }

    public void setUsPrivacyOptOut(boolean usPrivacyOptOut) {
        this.usPrivacyOptOut = usPrivacyOptOut;
    }

    public void enrichAdObjectWithBid(Object object, Bid bid) {
        // no bid is ever won here, so nothing is added to the ad object
    }

    public static final class Builder {
        private final Application application;
        private final String criteoPublisherId;
        private List<AdUnit> adUnits = new ArrayList<>();
        private boolean debugLogsEnabled;

        public Builder(Application application, String criteoPublisherId) {
            this.application = application;
            this.criteoPublisherId = criteoPublisherId;
        }

        public Builder adUnits(List<AdUnit> adUnits) {
            this.adUnits = adUnits == null ? new ArrayList<>() : new ArrayList<>(adUnits);
            return this;
        }

        public Builder debugLogsEnabled(boolean debugLogsEnabled) {
            this.debugLogsEnabled = debugLogsEnabled;
            return this;
        }

        public Criteo init() throws CriteoInitException {
            if (application == null) {
                throw new CriteoInitException("Application reference is required");
            }
            if (criteoPublisherId == null || criteoPublisherId.isEmpty()) {
                throw new CriteoInitException("Criteo Publisher Id is required");
            }
            synchronized (Criteo.class) {
                if (instance == null) {
                    instance = new Criteo(criteoPublisherId, Collections.unmodifiableList(adUnits), debugLogsEnabled);
                }
                return instance;
            }
        }
    }
}
