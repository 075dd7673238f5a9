// Stand-in for the FreeWheel AdManager SDK (not served by the registry): an event sent to listeners,
// its type and its info map.
package tv.freewheel.ad.interfaces;

import java.util.HashMap;

public interface IEvent {
    String getType();

    HashMap<String, Object> getData();
}
