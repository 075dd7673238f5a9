// Stand-in for App Center's internal singleton (the SDK's AppCenter instance, under the name the
// app's DI code uses): start hands on to the real com.microsoft.appcenter.AppCenter.start with the
// given services (appcenter and appcenter-distribute are served).
package app.appcenter;

import android.app.Application;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.AppCenterService;

public final class AppCenterManager {
    public static AppCenterManager instance;

    @SuppressWarnings("unchecked")
    public synchronized void start(Application application, String appSecret, Class<?>[] services) {
        Class<? extends AppCenterService>[] appCenterServices = new Class[services.length];
        for (int i = 0; i < services.length; i++) {
            appCenterServices[i] = (Class<? extends AppCenterService>) services[i];
        }
        AppCenter.start(application, appSecret, appCenterServices);
    }
}
