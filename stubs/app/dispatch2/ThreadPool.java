// Stands for the Firebase executors' scheduled-task pool: Task2 is the pending result of a task,
// failed with setException when the work throws.
package app.dispatch2;

public class ThreadPool {
    public interface Task2 {
        void setException(Throwable t);
    }
}
