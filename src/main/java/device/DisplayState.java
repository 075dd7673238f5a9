package device;

import android.view.WindowManager;

/** The window service and screen density read once at SDK start. */
public final class DisplayState {
    public static WindowManager windowManager;
    public static float density;

    private DisplayState() {
    }
}
