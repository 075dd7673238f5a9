// Stand-in for the FreeWheel AdManager SDK (not served by the registry). There is no ad server: a
// request is answered on the main thread with the ads last given to serveAds (none by default), or
// fails when serveAds was given null.
package tv.freewheel.ad;

import android.content.Context;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.IAdManager;

public class AdManager implements IAdManager {
    private static AdManager instance;
    private static List<Ad> servedAds = Collections.emptyList();

    private final Context context;
    private int networkId;

    private AdManager(Context context) {
        this.context = context;
    }

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context.getApplicationContext());
        }
        return instance;
    }

    /** The stand-in's version, shown by the debug settings screen. */
    public String getAdManagerVersion() {
        return "stand-in";
    }

    /** The ads the next requests are answered with; null makes them fail. */
    public static synchronized void serveAds(List<Ad> ads) {
        servedAds = ads == null ? null : new ArrayList<>(ads);
    }

    static synchronized List<Ad> servedAds() {
        return servedAds;
    }

    @Override
    public void setNetwork(int networkId) {
        this.networkId = networkId;
    }

    public int getNetwork() {
        return networkId;
    }

    @Override
    public IAdContext newContext() {
        return new AdContext(context);
    }
}
