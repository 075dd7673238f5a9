// Stands for Firebase Crashlytics' process details value (under the name the first commit uses),
// made with its builder.
package report;

public final class ProcessInfo extends CrashReport.Session.Event.AppState.ProcessDetails {
    private final String processName;
    private final int pid;
    private final int importance;
    private final boolean currentProcess;

    private ProcessInfo(String processName, int pid, int importance, boolean currentProcess) {
        this.processName = processName;
        this.pid = pid;
        this.importance = importance;
        this.currentProcess = currentProcess;
    }

    @Override
    public String getProcessName() {
        return processName;
    }

    @Override
    public int getPid() {
        return pid;
    }

    @Override
    public int getImportance() {
        return importance;
    }

    @Override
    public boolean isDefaultProcess() {
        return currentProcess;
    }

    @Override
    public String toString() {
        return "ProcessInfo{" + processName + ", pid=" + pid + ", importance=" + importance + ", current=" + currentProcess + "}";
    }

    public static final class ProcessInfoBuilder {
        private String processName;
        private int pid;
        private int importance;
        private boolean currentProcess;

        public ProcessInfoBuilder setProcessName(String processName) {
            if (processName == null) {
                throw new NullPointerException("Null processName");
            }
            this.processName = processName;
            return this;
        }

        public ProcessInfoBuilder setPid(int pid) {
            this.pid = pid;
            return this;
        }

        public ProcessInfoBuilder setImportance(int importance) {
            this.importance = importance;
            return this;
        }

        public ProcessInfoBuilder setIsCurrentProcess(boolean currentProcess) {
            this.currentProcess = currentProcess;
            return this;
        }

        /**
         * Only processName is checked here, so an unset pid or importance builds as 0 and an unset
         * current-process flag as false; Crashlytics' own AutoValue builder throws for any of its
         * four properties left unset.
         */
        public ProcessInfo build() {
            if (processName == null) {
                throw new IllegalStateException("Missing required properties: processName");
            }
            return new ProcessInfo(processName, pid, importance, currentProcess);
        }
    }
}
