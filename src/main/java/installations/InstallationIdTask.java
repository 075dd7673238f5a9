package installations;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.concurrent.Executor;

/** A pending read of the installation id. */
public final class InstallationIdTask {
    private final Installations installations;

    InstallationIdTask(Installations installations) {
        this.installations = installations;
    }

    /** Reads the id on the executor and hands it to the listener there (addOnSuccessListener). */
    public InstallationIdTask e(Executor executor, OnSuccessListener<? super String> listener) {
        executor.execute(() -> listener.onSuccess(installations.readOrCreateId()));
        return this;
    }
}
