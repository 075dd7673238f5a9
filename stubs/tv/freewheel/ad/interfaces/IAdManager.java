// Stand-in for the FreeWheel AdManager SDK (not served by the registry): the ad manager.
package tv.freewheel.ad.interfaces;

public interface IAdManager {
    void setNetwork(int networkId);

    IAdContext newContext();
}
