// Stand-in for the FreeWheel AdManager SDK (not served by the registry): an ad request's context.
// submitRequest answers on the main thread with the ads given to AdManager.serveAds: each preroll
// slot asked for gets them all (no ads: no slots), a null list makes the request fail. Playing a
// slot shows a VideoAdView in the registered display base for each ad's creative duration, sending
// the slot started, ad impression and slot ended events as the SDK does.
package tv.freewheel.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.IConstants;
import tv.freewheel.ad.interfaces.IEvent;
import tv.freewheel.ad.interfaces.IEventListener;
import tv.freewheel.ad.interfaces.ISlot;
import tv.freewheel.extension.openmeasurement.FWOMSDKFriendlyObstructionConfiguration;
import tv.freewheel.renderers.temporal.VideoAdView;

/**
 * Of the request settings kept here, only the temporal slots and their ad units shape the answer,
 * which is built on the main thread from the served list, so slots and listeners are read and
 * changed there. Slot timing uses one reusable Runnable per slot: pause takes it off the handler
 * and keeps the millis left, resume reposts it for that rest, and stop ends the slot at once.
 */
public class AdContext implements IAdContext {
    private final Context context;
    private final IConstants constants = new Constants();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, List<IEventListener>> listeners = new HashMap<>();
    private final Map<String, String> temporalSlots = new LinkedHashMap<>();
    private final Map<String, String> keyValues = new LinkedHashMap<>();
    private final List<FWOMSDKFriendlyObstructionConfiguration> obstructions = new ArrayList<>();
    private final List<Slot> slots = new ArrayList<>();
    private float adVolume = 1f;
    private Activity activity;
    private ViewGroup displayBase;
    private String siteSection;
    private String videoAsset;
    private AdResponse adResponse;

    AdContext(Context context) {
        this.context = context;
    }

    @Override public float getAdVolume() { return adVolume; }

    @Override public void setAdVolume(float volume) { adVolume = volume; }

    @Override public IConstants getConstants() { return constants; }

    @Override
    public void addEventListener(String eventType, IEventListener listener) {
        List<IEventListener> list = listeners.get(eventType);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(eventType, list);
        }
        if (!list.contains(listener)) list.add(listener);
    }

    @Override
    public void removeEventListener(String eventType, IEventListener listener) {
        List<IEventListener> list = listeners.get(eventType);
        if (list != null) list.remove(listener);
    }

    @Override public void setActivity(Activity activity) { this.activity = activity; }

    @Override public void registerVideoDisplayBase(ViewGroup displayBase) { this.displayBase = displayBase; }

    /**
     * Does nothing here, unlike the FreeWheel SDK, which loads the named extension.
     */
    @Override public void loadExtension(String className) { }

    @Override public void addFriendlyObstruction(FWOMSDKFriendlyObstructionConfiguration o) { obstructions.add(o); }

    @Override public void removeFriendlyObstruction(FWOMSDKFriendlyObstructionConfiguration o) { obstructions.remove(o); }

    @Override public void setSiteSection(String siteSectionId) { siteSection = siteSectionId; }

    @Override public void setVideoAsset(String assetId, double duration) { videoAsset = assetId; }

    @Override public void addKeyValue(String key, String value) { keyValues.put(key, value); }

    @Override
    public void addTemporalSlot(String customId, String adUnit, double timePosition) {
        temporalSlots.put(customId, adUnit);
    }

    @Override
    public void submitRequest(double timeoutSeconds) {
        // The timeout is ignored and nothing is sent, unlike the FreeWheel SDK, which asks its ad
        // server. The served list is read now, so a serveAds call made before the posted answer
        // runs does not change it.
        final List<Ad> ads = AdManager.servedAds();
        handler.post(() -> {
            HashMap<String, Object> data = new HashMap<>();
            slots.clear();
            if (ads == null) {
                adResponse = null;
                data.put(constants.INFO_KEY_SUCCESS(), "false");
            } else {
                adResponse = new AdResponse(ads);
                if (!ads.isEmpty()) {
                    for (Map.Entry<String, String> slot : temporalSlots.entrySet()) {
                        if (constants.ADUNIT_PREROLL().equals(slot.getValue())) {
                            slots.add(new Slot(slot.getKey(), ads));
                        }
                    }
                }
                data.put(constants.INFO_KEY_SUCCESS(), "true");
            }
            dispatch(new Event(constants.EVENT_REQUEST_COMPLETE(), data));
        });
    }

    public AdResponse getAdResponse() { return adResponse; }

    @Override
    public ArrayList<ISlot> getSlotsByTimePositionClass(IConstants.TimePositionClass timePositionClass) {
        ArrayList<ISlot> result = new ArrayList<>();
        if (timePositionClass == IConstants.TimePositionClass.PREROLL) result.addAll(slots);
        return result;
    }

    @Override
    public ISlot getSlotByCustomId(String customId) {
        for (Slot slot : slots) {
            if (slot.customId.equals(customId)) return slot;
        }
        return null;
    }

    private void dispatch(IEvent event) {
        List<IEventListener> list = listeners.get(event.getType());
        if (list == null) return;
        for (IEventListener listener : new ArrayList<>(list)) listener.run(event);
    }

    private HashMap<String, Object> slotInfo(String customId) {
        HashMap<String, Object> data = new HashMap<>();
        data.put(constants.INFO_KEY_SLOT_CUSTOM_ID(), customId);
        return data;
    }

    private final class Slot implements ISlot {
        final String customId;
        final List<Ad> ads;
        int next;
        VideoAdView adView;
        long remainingMillis;
        long startedAt;
        final Runnable adEnded = this::playNextAd;

        Slot(String customId, List<Ad> ads) {
            this.customId = customId;
            this.ads = ads;
        }

        @Override public String getCustomId() { return customId; }

        @Override
        public double getTotalDuration() {
            double total = 0;
            for (Ad ad : ads) total += duration(ad);
            return total;
        }

        @Override
        public void play() {
            next = 0;
            adView = new VideoAdView(activity != null ? activity : context);
            if (displayBase != null) displayBase.addView(adView);
            dispatch(new Event(constants.EVENT_SLOT_STARTED(), slotInfo(customId)));
            playNextAd();
        }

        private void playNextAd() {
            if (next >= ads.size()) {
                if (adView != null && adView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                dispatch(new Event(constants.EVENT_SLOT_ENDED(), slotInfo(customId)));
                return;
            }
            Ad ad = ads.get(next++);
            HashMap<String, Object> data = slotInfo(customId);
            data.put(constants.INFO_KEY_AD_ID(), ad.getAdId());
            dispatch(new Event(constants.EVENT_AD_IMPRESSION(), data));
            remainingMillis = (long) (duration(ad) * 1000);
            startedAt = SystemClock.uptimeMillis();
            handler.postDelayed(adEnded, remainingMillis);
        }

        @Override
        public void pause() {
            handler.removeCallbacks(adEnded);
            remainingMillis = Math.max(0, remainingMillis - (SystemClock.uptimeMillis() - startedAt));
        }

        @Override
        public void resume() {
            startedAt = SystemClock.uptimeMillis();
            handler.postDelayed(adEnded, remainingMillis);
        }

        @Override
        public void stop() {
            handler.removeCallbacks(adEnded);
            next = ads.size();
            playNextAd();
        }

        private double duration(Ad ad) {
            double total = 0;
            for (Creative creative : ad.getCreatives()) total += creative.getDuration();
            return total;
        }
    }
}
