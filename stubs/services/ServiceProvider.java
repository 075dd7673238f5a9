// Stands for the Adobe Experience Platform Mobile SDK's service provider (Adobe's SDK is not served
// by the registry): SingletonHolder.instance is the one provider; lazyStorageService hands out
// named key-value collections, each backed by the app's SharedPreferences of that name. Before the
// app context is known (ads.omsdk.ApplicationContextHolder) there is no collection (null).
package services;

import android.content.Context;
import android.content.SharedPreferences;

import ads.omsdk.ApplicationContextHolder;

public final class ServiceProvider {

    public static final class SingletonHolder {
        public static final ServiceProvider instance = new ServiceProvider();

        private SingletonHolder() {
        }
    }

    public final StorageService lazyStorageService = new StorageService();

    private ServiceProvider() {
    }

    public static final class StorageService {
        public NamedCollection getNamedCollection(String name) {
            Context context = ApplicationContextHolder.getInstance().context;
            if (context == null || name == null || name.isEmpty()) {
                return null;
            }
            return new NamedCollection(context.getSharedPreferences(name, Context.MODE_PRIVATE));
        }
    }

    public static final class NamedCollection {
        public final SharedPreferences sharedPreferences;

        NamedCollection(SharedPreferences sharedPreferences) {
            this.sharedPreferences = sharedPreferences;
        }
    }
}
