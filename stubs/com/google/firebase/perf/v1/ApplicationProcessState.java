// Stands for the performance SDK's application process state (its library is not in the build:
// it needs a newer firebase-common than the app uses).
package com.google.firebase.perf.v1;

public enum ApplicationProcessState {
    APPLICATION_PROCESS_STATE_UNKNOWN,
    FOREGROUND,
    BACKGROUND,
    FOREGROUND_BACKGROUND
}
