package tasks;

import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

/**
 * An asynchronous Play services operation as the app sees it: its outcome (isSuccessful,
 * getResult, getException) and completion listeners that receive this Task.
 */
public final class Task<TResult> {
    public final com.google.android.gms.tasks.Task<TResult> task;

    public Task(com.google.android.gms.tasks.Task<TResult> task) {
        this.task = task;
    }

    public boolean isComplete() {
        return task.isComplete();
    }

    public boolean isSuccessful() {
        return task.isSuccessful();
    }

    public boolean isCanceled() {
        return task.isCanceled();
    }

    /** The result of a successful task; throws like Play services' getResult otherwise. */
    public TResult getResult() {
        return task.getResult();
    }

    @Nullable
    public Exception getException() {
        return task.getException();
    }

    /** Calls listener with this Task once the operation completes, on the main thread. */
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        task.addOnCompleteListener(done -> listener.onTokenComplete(this));
        return this;
    }

    /** Calls listener with this Task once the operation completes, on executor. */
    public Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
        task.addOnCompleteListener(executor, done -> listener.onTokenComplete(this));
        return this;
    }

    /** Calls listener with the exception if the operation fails. */
    public Task<TResult> addOnFailureListener(FailureListener listener) {
        task.addOnFailureListener(listener);
        return this;
    }
}
