package executors;

import java.util.concurrent.Executor;

import provider.InstanceProvider;

/** Provides the background executor the in-app messaging parts run their work on. */
public final class ExecutorModule implements InstanceProvider<Executor> {
    private final Executor backgroundExecutor;

    public ExecutorModule(Executor backgroundExecutor) {
        this.backgroundExecutor = backgroundExecutor;
    }

    @Override
    public Executor get() {
        return backgroundExecutor;
    }
}
