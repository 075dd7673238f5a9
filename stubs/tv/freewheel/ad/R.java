// Stand-in for the FreeWheel ad SDK's R class (its merged resource ids): the app reads its own
// app_name through it, and the onboarding page preview its icon drawable. Hands on to the app's R.
package tv.freewheel.ad;

public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static final int app_name = com.nbcuni.telemundostation.houston.R.string.app_name;
    }

    public static final class drawable {
        private drawable() {}

        public static final int icon = com.nbcuni.telemundostation.houston.R.mipmap.ic_launcher;
    }
}
