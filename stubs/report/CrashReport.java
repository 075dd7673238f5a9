// Stands for Firebase Crashlytics' report model (CrashlyticsReport, under the names the first
// commit uses; the served Crashlytics keeps its model internal): only the process details of an
// event's application state are used here.
package report;

public abstract class CrashReport {
    private CrashReport() {
    }

    public abstract static class Session {
        private Session() {
        }

        public abstract static class Event {
            private Event() {
            }

            public abstract static class AppState {
                private AppState() {
                }

                /** One process of the app: its name, pid, importance and whether it is this one. */
                public abstract static class ProcessDetails {
                    public abstract String getProcessName();

                    public abstract int getPid();

                    public abstract int getImportance();

                    public abstract boolean isDefaultProcess();
                }
            }
        }
    }
}
