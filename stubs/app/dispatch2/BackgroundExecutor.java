// Stands for the Firebase executors' delegating scheduled executor: executor is the one that runs
// the scheduled work when it comes due.
package app.dispatch2;

import java.util.concurrent.Executor;

public class BackgroundExecutor {
    public final Executor executor;

    public BackgroundExecutor(Executor executor) {
        this.executor = executor;
    }
}
