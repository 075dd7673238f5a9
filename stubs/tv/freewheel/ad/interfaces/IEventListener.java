// Stand-in for the FreeWheel AdManager SDK (not served by the registry): an event listener.
package tv.freewheel.ad.interfaces;

public interface IEventListener {
    void run(IEvent event);
}
