// Stands for the push SDK's pending result: set once with setResult, read with getResult (which
// waits until it is set).
package results;

import java.util.concurrent.CountDownLatch;

public class PermissionSubject {
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile Object result;

    public void setResult(Object result) {
        if (done.getCount() == 0) {
            return;
        }
        this.result = result;
        done.countDown();
    }

    public Object getResult() throws InterruptedException {
        done.await();
        return result;
    }
}
