/*
 * Executor that runs every submitted task synchronously on the thread calling execute, so the
 * task's exceptions reach that caller.
 */
package androidx.profileinstaller;

import java.util.concurrent.Executor;

public final class b_2 implements Executor {

    public final int a;

    public b_2(int i2) {
        this.a = i2;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        int kind = this.a;
        runnable.run();
    }
}
