// Stand-in for the FreeWheel AdManager SDK (not served by the registry): an event and its info map.
package tv.freewheel.ad;

import java.util.HashMap;
import tv.freewheel.ad.interfaces.IEvent;

public class Event implements IEvent {
    private final String type;
    private final HashMap<String, Object> data;

    public Event(String type, HashMap<String, Object> data) {
        this.type = type;
        this.data = data;
    }

    @Override public String getType() { return type; }

    @Override public HashMap<String, Object> getData() { return data; }
}
