// Stands for a lambda holder of the Firebase executors under the short name the first commit's code
// uses. Kind 3: runs the runnable and reports an Exception it throws to the task that owns it.
package androidx.media3.exoplayer.offline;

import app.dispatch2.ThreadPool;

public final class a_2 implements Runnable {
    private final int kind;
    private final Object first;
    private final Object second;

    public a_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (kind != 3) {
            throw new IllegalStateException("Unsupported kind " + kind);
        }
        try {
            ((Runnable) first).run();
        } catch (Exception e) {
            ((ThreadPool.Task2) second).setException(e);
        }
    }
}
