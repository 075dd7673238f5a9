package tasks;

/**
 * A unit of work handed to a runner or an executor: {@link #run()} does the work on the calling
 * thread. com.weather.pangea.dal.DownloadJobTask adapts a download job to it.
 */
public interface Task2 extends Runnable {
    @Override
    void run();
}
