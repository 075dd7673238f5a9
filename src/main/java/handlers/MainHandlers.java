package handlers;

import android.os.Handler;
import android.os.Looper;

/** The handler on the main looper, for code that must deliver results on the main thread. */
public final class MainHandlers {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MainHandlers() {
    }
}
