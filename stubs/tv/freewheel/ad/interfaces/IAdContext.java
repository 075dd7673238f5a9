// Stand-in for the FreeWheel AdManager SDK (not served by the registry): an ad request's context.
// It keeps the ad volume (0 muted to 1 full), the event listeners, the temporal slots asked for and,
// once the request is answered, the slots the answer filled. There is no FreeWheel ad server: the
// answer is the ad list the AdManager was given (AdManager.serveAds), none, or a failure.
package tv.freewheel.ad.interfaces;

import android.app.Activity;
import android.view.ViewGroup;
import java.util.ArrayList;
import tv.freewheel.extension.openmeasurement.FWOMSDKFriendlyObstructionConfiguration;

public interface IAdContext {
    float getAdVolume();

    void setAdVolume(float volume);

    IConstants getConstants();

    void addEventListener(String eventType, IEventListener listener);

    void removeEventListener(String eventType, IEventListener listener);

    void setActivity(Activity activity);

    void registerVideoDisplayBase(ViewGroup displayBase);

    void loadExtension(String className);

    void addFriendlyObstruction(FWOMSDKFriendlyObstructionConfiguration obstruction);

    void removeFriendlyObstruction(FWOMSDKFriendlyObstructionConfiguration obstruction);

    void setSiteSection(String siteSectionId);

    void setVideoAsset(String assetId, double duration);

    void addKeyValue(String key, String value);

    void addTemporalSlot(String customId, String adUnit, double timePosition);

    void submitRequest(double timeoutSeconds);

    ArrayList<ISlot> getSlotsByTimePositionClass(IConstants.TimePositionClass timePositionClass);

    ISlot getSlotByCustomId(String customId);
}
