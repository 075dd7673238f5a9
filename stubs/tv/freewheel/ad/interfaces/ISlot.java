// Stand-in for the FreeWheel AdManager SDK (not served by the registry): an ad slot of an answered
// request, its custom id, its total duration in seconds and its playback.
package tv.freewheel.ad.interfaces;

public interface ISlot {
    String getCustomId();

    double getTotalDuration();

    void play();

    void pause();

    void resume();

    /** Stops the slot: the playing ad is cut off and the slot ends. */
    void stop();
}
