// Stand-in for the FreeWheel AdManager SDK (not served by the registry): an ad request's context;
// here only its ad volume (0 muted to 1 full), which the ad controls read and set.
package tv.freewheel.ad.interfaces;

public interface IAdContext {
    float getAdVolume();

    void setAdVolume(float volume);
}
