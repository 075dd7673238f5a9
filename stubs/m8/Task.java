// Stands for Play services' Task (com.google.android.gms.tasks.Task) under the short name the
// first commit's code uses; every call hands on to the wrapped real Task.
package m8;

import com.google.android.gms.tasks.OnCompleteListener;

import java.util.concurrent.Executor;

public final class Task<TResult> {
    public final com.google.android.gms.tasks.Task<TResult> task;

    public Task(com.google.android.gms.tasks.Task<TResult> task) {
        this.task = task;
    }

    /** isComplete */
    public boolean n() {
        return task.isComplete();
    }

    /** getException */
    public Exception j() {
        return task.getException();
    }

    /** isCanceled */
    public boolean m() {
        return task.isCanceled();
    }

    /** getResult */
    public TResult k() {
        return task.getResult();
    }

    /** addOnCompleteListener(executor, listener) */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Task<TResult> b(Executor executor, OnCompleteListener<? super TResult> listener) {
        task.addOnCompleteListener(executor, (OnCompleteListener) listener);
        return this;
    }
}
