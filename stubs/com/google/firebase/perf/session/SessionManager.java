// Stands for Firebase Performance Monitoring's session manager (the Performance SDK is not in the
// build; see the other com.google.firebase.perf stand-ins): one per process, from getInstance().
package com.google.firebase.perf.session;

public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }
}
